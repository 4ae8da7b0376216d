package syrizo.roleplayassist.client.gui.sub.templates;

import syrizo.roleplayassist.client.ResourceControllerSMD;
import syrizo.roleplayassist.client.ResourceControllerURL;
import syrizo.roleplayassist.client.gui.lists.GuiRPScroll;
import syrizo.roleplayassist.client.gui.sub.EnumAnchorPoint;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

/**
 * Scroll list of resource locations that shows only each file name and previews the selected
 * texture in a framed square below the list.
 */
public class GuiSubResourceListConfirm extends GuiSubScrollableListConfirm {

	protected List<ResourceLocation> resourceLocations;
	protected ResourceLocation selectedTexture;
	
	public GuiSubResourceListConfirm(int x, int y, String defaultText, List<ResourceLocation> resourceLocations, EnumAnchorPoint anchorPoint) {
		// Only the text after the last '/' is shown, so "textures/skins/alex.png" becomes
		// "alex.png". A path without '/' gives lastIndexOf -1, so the whole path is kept.
		super(x, y, defaultText, resourceLocations.stream().map(new Function<ResourceLocation, String>() {
			@Override
			public String apply(ResourceLocation loc) {
				return loc.func_110623_a().substring(loc.func_110623_a().lastIndexOf('/') + 1);
			}
		}).collect(Collectors.toList()), "", anchorPoint);
		this.resourceLocations = resourceLocations;
	}

	@Override
	public void func_73866_w_() {
		// super has already pushed itemList into the scroll. updateList only stores the new list,
		// which the scroll picks up on the next init.
		super.func_73866_w_();

		//Update the list to remove paths from the name
		updateList(resourceLocations.stream().map(new Function<ResourceLocation, String>() {
			@Override
			public String apply(ResourceLocation loc) {
				return loc.func_110623_a().substring(loc.func_110623_a().lastIndexOf('/') + 1);
			}
		}).collect(Collectors.toList()));
	}

	/* ===================================================================================================
	 * BEGIN GUI RENDERING BLOCK
	 * =================================================================================================== */
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		super.func_73863_a(mouseX, mouseY, partialTicks);

		if (selectedTexture != null && !isClosing) {
			//Draw a square that is 90x90 below the list, centered on the gui
			int imageX = (xPos + field_146294_l / 2) - 45;
			// This sits just below the scroll. With two text lines the preview starts at yPos +
			// 130.
			int imageY = yPos + (lineNumber * 10) + 110;
			int imageSize = 90;
			
			//Isn't being covered by the background of the overlay, so we need to cover it
			GlStateManager.func_179131_c(0.0F, 0.0F, 0.0F, 1F);
			// Black square 11 px larger on every side, 112x112 in total. The sub-gui background
			// ends at 108 + lines*10, so it does not reach this far.
			Gui.func_73734_a(imageX - 11, imageY - 11, imageX + imageSize + 11, imageY + imageSize + 11, -16777216);
			
			//Draw the frame around the image
			int borderColor = 0xffd0d0d0;
			// The frame's far edges sit at imageSize - 2, so the frame spans 88 px.
			func_73730_a(imageX, imageX + imageSize - 2, imageY, borderColor);
			func_73730_a(imageX, imageX + imageSize - 2, imageY + imageSize - 2, borderColor);
			func_73728_b(imageX, imageY, imageY + imageSize - 2, borderColor);
			func_73728_b(imageX + imageSize - 2, imageY, imageY + imageSize - 2, borderColor);
			
			//Check the type of the selected texture byt comparing to known instances
			if (selectedTexture == ResourceControllerSMD.PLAYER_SKIN) {
				ResourceLocation bodyTexture = null;
				
				//Get the texture or default image based on the loading status of the player's texture
				ResourceControllerURL.verifyOrQueueTexture(rpData);
				// Until the skin download is COMPLETE, the missing-skin image is shown in its
				// place.
				switch(rpData.getSkinTextureStatus()) {
				case NOT_STARTED:
					bodyTexture = ResourceControllerURL.MISSING_PLAYER_SKIN;
					break;
				case IN_PROGRESS:
					bodyTexture = ResourceControllerURL.MISSING_PLAYER_SKIN;
					break;
				case COMPLETE:
					bodyTexture = rpData.getSkinTextureResource();
					break;
				default:
					break;
				}
				
				//Bind the texture for display
				Minecraft.func_71410_x().func_110434_K().func_110577_a(bodyTexture);
			} else {
				Minecraft.func_71410_x().func_110434_K().func_110577_a(selectedTexture);
			}
			
			//Set the texture transparency and smoothing rules
			GlStateManager.func_179147_l();
			GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
			GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
			
			//Draw the texture to screen
			Gui.func_146110_a(imageX + 1, imageY + 1, 0.0F, 0.0F, imageSize - 3, imageSize - 3, imageSize - 3, imageSize - 3);
			
			//Return the transparency and smoothing rules to their defaults
			GlStateManager.func_179084_k();
		}
		
	}
	/* ===================================================================================================
	 * END GUI RENDERING BLOCK
	 * =================================================================================================== */

	/* ===================================================================================================
	 * BEGIN FORCE SET
	 * =================================================================================================== */
	@Override
	public void customScrollClicked(int mouseX, int mouseY, int mouseButton, GuiRPScroll scroll) {
		// super records the new selection and rebuilds the layout before the texture is matched.
		super.customScrollClicked(mouseX, mouseY, mouseButton, scroll);
		
		//TODO: FIX THIS RAT TRAP
		if (ResourceControllerSMD.PLAYER_SKIN.toString().contains(scroll.getSelected())) {
			selectedTexture = ResourceControllerSMD.PLAYER_SKIN;
			return;
		}
		
		//Try and fine the selected resource location, if one exists
		for (ResourceLocation loc : resourceLocations) {
			// Suffix match on the displayed file name. If two folders hold the same file name, the
			// first in list order wins. With no match the previous texture stays selected.
			if (loc.func_110623_a().endsWith(scroll.getSelected())) {
				//Found the matching location: assign the resource and return
				selectedTexture = loc;
				return;
			}
		}
	}

	/**
	 * The confirmed item is the displayed file name, not a ResourceLocation. The matched location
	 * is held only in selectedTexture.
	 */
	@Override
	public Boolean onConfirm(String item) {
		//Due to the rat trap I had to make to determine if we were using the player's skin or an included resource,
		//we do not "pass" the found resource location as the answer, but the user present as the confirmation interface
		return super.onConfirm(item);
	}
	/* ===================================================================================================
	 * END FORCE SET
	 * =================================================================================================== */

}
