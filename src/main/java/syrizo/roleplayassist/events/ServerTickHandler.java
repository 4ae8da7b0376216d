package syrizo.roleplayassist.events;

import syrizo.roleplayassist.network.server.ServerNPCController;

import java.util.Iterator;
import java.util.LinkedList;

import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public class ServerTickHandler {
	
	/**
	 * serverTick iterates a copy of this list while it runs tasks, so a task scheduled by a task
	 * runs from the next tick on; schedule belongs on the server thread.
	 */
	private static final LinkedList<Task> tasks = new LinkedList<>();

	private static class Task {
		int delayTicks;
		Runnable action;

		Task(int delayTicks, Runnable action) {
			this.delayTicks = delayTicks;
			this.action = action;
		}
	}
	
	/**
	 * Delays count down at each server tick end, so a delay of 0 or 1 runs on the next tick and
	 * 100 runs about 5 seconds later.
	 */
	public static void schedule(int delayTicks, Runnable action) {
		tasks.add(new Task(delayTicks, action));
	}
	
	boolean initialized = false;

	// check every 5 seconds (100 ticks) if an npc is being edited
	int intervalTicks = 100;
	int tickCounter = 0;

	@SubscribeEvent
	public void serverTick(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.END)
		{
			tickCounter++;
            // The check runs every 100 ticks, which is 5 seconds at 20 ticks per second.
            if (tickCounter >= intervalTicks) {
            	
            	// for checking if an npc is being edited, or was previously edited
            	ServerNPCController.performNpcEditChecks();

                tickCounter = 0;
            }
            // Runs on the first tick after start and again after each server-side world unload
            // resets the flag.
            if (!initialized)
    		{
            	// true on load of a new save.
    			initialized = true;
                ServerNPCController.populateLiveNpcs();
    		}

        	// count down the scheduled tasks and run those that are due
	        Iterator<Task> it = new LinkedList<>(tasks).iterator();
	        while (it.hasNext()) {
	            Task task = it.next();
	            task.delayTicks--;
	
	            if (task.delayTicks <= 0) {
	                task.action.run();  // run the scheduled task
	                tasks.remove(task); // remove from list
	            }
	        }

		}
	}
	
	
    @SubscribeEvent
    public void onWorldUnload(net.minecraftforge.event.world.WorldEvent.Unload event)
    {
        if (!event.getWorld().field_72995_K)  // false if client-side
        {
			// reset so the live npcs are populated again on the next server tick
            initialized = false;
            
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.side != Side.CLIENT && event.phase != TickEvent.Phase.START)
        {
            return;
        }
    }
    
}
