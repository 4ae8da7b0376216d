/*
 * Draws one model part made of standard boxes and attached custom models, placing it with two
 * stacked transform layers: a per-frame dynamic pose and a static setup pose. dynamicRender pushes
 * a matrix and applies the dynamic translation, rotations and scale. It then hands off to
 * staticRender, which adds the static offsets, optional yaw billboarding toward the camera and
 * culling and lighting toggles, and then draws. Boxes are baked once into an OpenGL display list,
 * while the custom models in objs are drawn every frame with blending at the current opacity. In
 * edit mode, gizmos are drawn at each stage so they sit inside the transform being edited.
 */
package syrizo.roleplayassist.client.model.smd;

import syrizo.roleplayassist.client.gui.GuiRPAssistInterface;
import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.common.data.SMDDataDynamic;
import syrizo.roleplayassist.common.data.SMDDataStatic;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.entities.EntityRPNpc;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.GLAllocation;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

public class SMDModelRenderer extends ModelRenderer {

	/**
	 * Set by compileDisplayList and cleared by addCustomModel; while false, dynamicRender
	 * recompiles the box list before drawing.
	 */
	private boolean compiled = false;
	private int displayList;
	public ArrayList<ModelCustomWrapper> objs = new ArrayList<>();
	/**
	 * Alpha used by renderCustomModels; refreshed from the dynamic data on each dynamicRender call
	 * or by the two-argument render.
	 */
	private float opacity = 1f;
	/**
	 * Resource path bound before drawing in dynamicRender; the empty default skips the bind, so
	 * whatever texture is current gets used.
	 */
	private String texture = "";
	
    public SMDModelRenderer(ModelBase modelBase)
    {
    	super(modelBase);
    }

    public SMDModelRenderer(ModelBase modelBase, String boxName) {
        super(modelBase, boxName);
    }
    
    /**
     * Binds the texture right away as well as storing it for later frames; boxName is not used.
     */
    public SMDModelRenderer(ModelBase modelBase, String resource, String boxName) {
        super(modelBase);
        
        texture = resource;
        Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation(resource));
    }
    
    public SMDModelRenderer(ModelBase modelBase, int texOffX, int texOffY) {
        super(modelBase, texOffX, texOffY);
    }

    public void bindTexture(ResourceLocation resource) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(resource);
    }

    public void addCustomModel(ModelCustomWrapper obj) {
        compiled = false;
        objs.add(obj);
    }

    public void setTransparent(float arg) {
    }

    /**
     * Stores the opacity for custom-model drawing, then defers to the inherited renderer with the
     * given scale.
     */
    public void render(float scale, float opacity) {
    	this.opacity = opacity;
       func_78785_a(scale);
    }

    public void dynamicRender(EntityLivingBase entity, float scale, SMDDataStatic mdStatic, SMDDataDynamic mdDyn, float partialTick) {
    	//update opacity
    	opacity = mdDyn.getOpacity();
    	
        // Does nothing when the part is hidden or not shown, so no matrix is pushed and none needs
        // popping.
        if (!field_78807_k && field_78806_j) {
            if (!this.compiled) {
                this.compileDisplayList(scale);
            }

            // Body parts get an extra 1.49 upward; for example a dynamic Y of 0.2 becomes 1.69 on
            // BODY and stays 0.2 on any other part.
            float actualYTrans = (float) (mdDyn.getYTrans() + (mdDyn.getBodyPart().equals(EnumBodyParts.BODY)? (1.49):(0)));
            //push matrix
            GlStateManager.func_179094_E();
            
            //dynamic trans
            GlStateManager.func_179109_b(mdDyn.getXTrans(), actualYTrans, mdDyn.getZTrans());
            
            //gizmo
            if (mdDyn.getEditMode()) GuiRenderHelper.renderTranslationGizmo(mdDyn.getEditVar());
            //bind texture
            if (!texture.equals("")) Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation(texture));
            
            //move to the rotation point
            GlStateManager.func_179109_b(this.field_78800_c*scale, this.field_78797_d*scale, this.field_78798_e*scale);
            //rot first around z axis
            if (mdDyn.getZRot() != 0.0f) GlStateManager.func_179114_b((float) (Math.toDegrees(mdDyn.getZRot())), 0.0f, 0f, 1f);
            //if editing render the rotation circle
            if (mdDyn.getEditMode()) GuiRenderHelper.renderRotCircle('z', mdDyn.getEditVar());
            
            
            // Rotations go onto the matrix as Z, then X, then Y, so geometry is effectively turned
            // about Y first, then X, then Z; angles are stored in radians and converted to
            // degrees, and zero angles skip the call.
            if (mdDyn.getXRot() != 0.0f) GlStateManager.func_179114_b((float) (Math.toDegrees(mdDyn.getXRot())), 1.0f, 0f, 0.0f);
            //gizmo
            if (mdDyn.getEditMode()) GuiRenderHelper.renderRotCircle('x', mdDyn.getEditVar());
            

            if (mdDyn.getYRot() != 0.0f) GlStateManager.func_179114_b((float) (Math.toDegrees(mdDyn.getYRot())), 0.0F, 1.0F, 0.0F);
            //gizmo
            if (mdDyn.getEditMode()) GuiRenderHelper.renderRotCircle('y', mdDyn.getEditVar());
            
            //gizmo for scale
            if (mdDyn.getEditMode()) GuiRenderHelper.renderScaleGizmo(mdDyn.getEditVar());

            //scale
            GlStateManager.func_179152_a(mdDyn.getXScale(), mdDyn.getYScale(), mdDyn.getZScale());
            
            //render
            staticRender(entity, scale, mdStatic, partialTick);
            
            //pop matrix
            GlStateManager.func_179121_F();
        }
    }

    /**
     * Expects the caller to have pushed a matrix: it undoes only its own scale and translation at
     * the end, so the billboard and static rotations stay on the stack until the caller pops.
     */
    public void staticRender(EntityLivingBase entity, float scale, SMDDataStatic mdStatic, float partialTick) {
        //static trans
        GlStateManager.func_179109_b(mdStatic.getXTrans(), mdStatic.getYTrans(), mdStatic.getZTrans());
        
        //billboard
        if (mdStatic.getBillboarding()) {
        	Minecraft mc = Minecraft.func_71410_x();
        	EntityPlayerSP player = mc.field_71439_g;
        	// Billboarding is skipped without a player or entity and while the RP assist GUI is
        	// open, so the model keeps its plain orientation on that screen.
        	if (player != null && entity != null && !(mc.field_71462_r instanceof GuiRPAssistInterface)) {
        		//interpolated entity pos
        		double entityX = entity.field_70142_S + (entity.field_70165_t - entity.field_70142_S) * partialTick;
        		// Positions are interpolated between last tick and this tick by partialTick; only
        		// X and Z are needed because the turn is about Y alone.
        		double entityZ = entity.field_70136_U + (entity.field_70161_v - entity.field_70136_U) * partialTick;
	
        		//cam pos
        		Vec3d camVec = ActiveRenderInfo.func_178806_a(player, partialTick);
        		double camX = camVec.field_72450_a;
        		double camZ = camVec.field_72449_c;
	
        		// The static offset is subtracted to get the model's spot; for example an entity
        		// at (10,10) with offset (0,0) and the camera at (10,20) gives dx 0 and dz 10, so
        		// yawToCam is 0 degrees.
        		double modelX = entityX - mdStatic.getXTrans();
        		double modelZ = entityZ - mdStatic.getZTrans();
	
        		double dx = camX - modelX;
        		double dz = camZ - modelZ;
	
        		// atan2(dx, dz) measures the angle from the +Z axis; a camera at dx 5 and dz 0
        		// gives 90 degrees.
        		float yawToCam = (float) Math.toDegrees(Math.atan2(dx, dz));
	
        		float entityYaw = 0;
        		// NPCs use their stored rotation; other living entities use their body yaw
        		// interpolated by partialTick.
        		if (entity instanceof EntityRPNpc) {
        			entityYaw = ((EntityRPNpc)entity).rpNpcData.getNpcMetaData().getRotation();
        		} else {
        			entityYaw = entity.field_70760_ar + (entity.field_70761_aq - entity.field_70760_ar) * partialTick;
        		}
	
        		// For example yawToCam 0 with entityYaw 30 gives a turn of -30 degrees about Y.
        		float billboardYaw = yawToCam + entityYaw;
        		GlStateManager.func_179114_b(-billboardYaw, 0.0F, 1.0F, 0.0F);
        	}
        }
        
        //gizmo
        if (mdStatic.getEditMode()) GuiRenderHelper.renderTranslationGizmo(mdStatic.getEditVar());

        //rotate Z
        if (mdStatic.getZRot() != 0f) GlStateManager.func_179114_b((float) (Math.toDegrees(mdStatic.getZRot())), 0.0F, 0F, 1.0F);
        //gizmo
        if (mdStatic.getEditMode()) GuiRenderHelper.renderRotCircle('z', mdStatic.getEditVar());
        
        //rotate X
        if (mdStatic.getXRot() != 0f) GlStateManager.func_179114_b((float) (Math.toDegrees(mdStatic.getXRot())), 1.0F, 0F, 0.0F);
        //gizmo
        if (mdStatic.getEditMode()) GuiRenderHelper.renderRotCircle('x', mdStatic.getEditVar());

        //rotate Y
        if (mdStatic.getYRot() != 0f) GlStateManager.func_179114_b((float) (Math.toDegrees(mdStatic.getYRot())), 0.0F, 1.0F, 0.0F);
        //gizmo
        if (mdStatic.getEditMode()) GuiRenderHelper.renderRotCircle('y', mdStatic.getEditVar());

        //gizmo for scale
        if (mdStatic.getEditMode()) GuiRenderHelper.renderScaleGizmo(mdStatic.getEditVar());

        //scale
        GlStateManager.func_179152_a(mdStatic.getXScale(), mdStatic.getYScale(), mdStatic.getZScale());

        //backface culling
        if (mdStatic.getBackfaceCulling()) {
        	// Culling is switched on just for this draw and switched off again right after.
        	GlStateManager.func_179089_o();
        }
        
        //disable lighting because of billboarding
        if (mdStatic.getBillboarding()) {
        	// Lighting is switched off only around the draw of a billboarded part and switched
        	// back on afterwards.
        	GlStateManager.func_179140_f();
        }
        
        //render
        render(scale, opacity, partialTick);
        
        //re-enable lighting after billboarding
        if (mdStatic.getBillboarding()) {
        	GlStateManager.func_179145_e();
        }
        
        //backface culling
        if (mdStatic.getBackfaceCulling()) {
        	GlStateManager.func_179129_p();
        }
        
        //reverse scaling
        GlStateManager.func_179152_a(1/mdStatic.getXScale(), 1/mdStatic.getYScale(), 1/mdStatic.getZScale());
        
        //reverse translation
        GlStateManager.func_179109_b(-mdStatic.getXTrans(), -mdStatic.getYTrans(), -mdStatic.getZTrans());
        
    }

    /**
     * Draws the compiled box list, then the custom models, then any children at the same scale
     * through their own standard render.
     */
    private void render(float scale, float opacity, float partialTick){
        GlStateManager.func_179148_o(displayList);
        renderCustomModels(scale, partialTick);

        if (this.field_78805_m != null) {for (int i = 0; i < this.field_78805_m.size(); ++i) this.field_78805_m.get(i).func_78785_a(scale);}
    }

    @SideOnly(Side.CLIENT)
    private void compileDisplayList(float scale) {
        // Allocates a new list id on each compile; it holds only the boxes from cubeList at this
        // scale, not the custom models in objs.
        displayList = GLAllocation.func_74526_a(1);
        GL11.glNewList(displayList, GL11.GL_COMPILE);
        Tessellator tessellator = Tessellator.func_178181_a();

        for (ModelBox box : this.field_78804_l) {
            box.func_178780_a(tessellator.func_178180_c(), scale);
        }

        GL11.glEndList();
        compiled = true;
    }

    protected void renderCustomModels(float scale, float partialTick) {
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // Exact comparison: any opacity other than 1 takes the translucent path.
        if (opacity == 1F) {
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            
            for (ModelCustomWrapper model : objs) {
                model.render(scale, partialTick);
            }
        } else {
            // Depth writes are off while translucent parts draw, so they do not block what is
            // drawn behind them later; they are restored after the loop.
            GlStateManager.func_179132_a(false);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, opacity);

            for (ModelCustomWrapper model : objs) {
                model.render(scale, partialTick);
            }

            GlStateManager.func_179132_a(true);
        }

        // Blending is switched off again so later draws are not blended unless they enable it.
        GlStateManager.func_179084_k();
        if (OpenGlHelper.func_176075_f()) {
            OpenGlHelper.func_176072_g(OpenGlHelper.field_176089_P, 0);
        }
    }
}
