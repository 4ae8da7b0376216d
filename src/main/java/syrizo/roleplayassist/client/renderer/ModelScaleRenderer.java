/*
 * Draws a model part whose boxes are compiled once into a GL display list, adding its own offset,
 * per-axis scale and edit gizmos around the usual rotation point and angles. func_78785_a compiles
 * the list when needed, applies the transforms from func_78794_c, calls the list and then renders
 * each child part, so children inherit this part's transforms. setVisible hides a part by moving
 * its boxes out of field_78804_l into cubeListHiden and clearing the compiled flag, so the next
 * render rebuilds the list without them. translate, scale, rotate and rotateAdd only store values,
 * which take effect on the next func_78794_c call.
 */
package syrizo.roleplayassist.client.renderer;

import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.common.enums.EnumBodyParts;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GLAllocation;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.opengl.GL11;

/**
 * This is a modified version of ModelRenderer, used to allow scaling of RP limbs cleanly.
 */


public class ModelScaleRenderer extends ModelRenderer
{
    /** Whether the GL display list for this model has been compiled */
    public boolean field_78812_q;
    /**
     * GL display list id passed to glNewList; it stays 0 until the first compile.
     */
    public int field_78811_r;
    /**
     * When true, func_78794_c defers wholly to the parent class, so the offset, the per-axis scale
     * and the gizmos below are not applied.
     */
    private Boolean disableModification = false;
    /**
     * Offset applied before the rotation point and, unlike the rotation point, not multiplied by
     * the render scale.
     */
    private float xOff = 0.0f;
    private float yOff = 0.0f;
    private float zOff = 0.0f;
    private float mSca = 1.0f;
    /**
     * Per-axis scale applied last in func_78794_c, after the rotations, so it stretches along the
     * part's rotated axes.
     */
    private float xSca = 1.0f;
    private float ySca = 1.0f;
    private float zSca = 1.0f;

    /**
     * When set, func_78794_c draws translation, rotation and scale gizmos at each stage of the
     * transform, passing editVar to each of them.
     */
    public boolean editMode;
    public byte editVar;

    public EnumBodyParts part;
    /**
     * Boxes taken out of field_78804_l by setVisible(false), held here so they can be put back.
     */
    public List<ModelBox> cubeListHiden;
    
    public ModelScaleRenderer(ModelBase base, EnumBodyParts partIn)
    {
        super(base);
        part = partIn;
        cubeListHiden = Lists.<ModelBox>newArrayList();
    }
    
    public ModelScaleRenderer(ModelBase base, int texX, int texY, EnumBodyParts partIn)
    {
    	this(base, partIn);
        this.func_78784_a(texX, texY);
    }
    
    public void setVisible(Boolean visible)
    {
    	// Boxes are moved rather than flagged, so hidden boxes are left out of the compiled list
    	// entirely. The size checks turn a repeated hide or show into a no-op, so boxes are not
    	// duplicated and the list is not rebuilt without need.
    	if(!visible)
    	{
    		if(this.field_78804_l.size() != 0)
    		{
	    		this.cubeListHiden.addAll(this.field_78804_l);
	    		this.field_78804_l.clear();
	    		this.field_78812_q = false;
    		}
    	}
    	else
    	{
    		if(this.cubeListHiden.size() != 0)
    		{
	    		// Restored boxes are appended, so any boxes added while the part was hidden end up
	    		// before them.
	    		this.field_78804_l.addAll(this.cubeListHiden);
	    		this.cubeListHiden.clear();
	    		this.field_78812_q = false;
    		}
    	}
    }

    /** Render the model with the GL Call list. */
    @Override
    public void func_78785_a(float scale)
    {
        if (this.field_78806_j && !this.field_78807_k)
        {
            // The first render, or the first one after setVisible changes the boxes, rebuilds the
            // list at the scale passed in now.
            if (!this.field_78812_q)
            {
                this.compileDisplayList(scale);
            }
            
            GlStateManager.func_179094_E();
            // The transforms are applied before the list and the child parts are drawn, so each
            // child inherits this part's offset, rotation and scale.
            this.func_78794_c(scale);
            GlStateManager.func_179148_o(this.field_78811_r);
            if (this.field_78805_m != null)
            {
                for (int i = 0; i < this.field_78805_m.size(); ++i)
                {
                    this.field_78805_m.get(i).func_78785_a(scale);
                }
            }

            GlStateManager.func_179121_F();
        }
    }

    public void disableModification(Boolean value)
    {
    	disableModification = value;
    }
    
    
    
    /** Allows the changing of Angles after a box has been rendered */
    @Override
    public void func_78794_c(float scale)
    {
        if(disableModification)
        {
            super.func_78794_c(scale);
        }
        else
        {
            // The offset comes first, so it moves the part in its parent's frame, ahead of the
            // rotation point.
            GlStateManager.func_179109_b(xOff, yOff, zOff);
            // Compiled here too, so calling this method on its own also leaves a ready list.
            if (!this.field_78812_q)
            {
                this.compileDisplayList(scale);
            }

            // With all three angles zero, only the rotation point is applied, and that step is
            // skipped as well when the point is zero.
            if (this.field_78795_f == 0.0F && this.field_78796_g == 0.0F && this.field_78808_h == 0.0F)
            {
                if (this.field_78800_c != 0.0F || this.field_78797_d != 0.0F || this.field_78798_e != 0.0F)
                {
                    // The rotation point is in model units, e.g. 16 at scale 0.0625 gives 1.0.
                    GlStateManager.func_179109_b(this.field_78800_c * scale, this.field_78797_d * scale, this.field_78798_e * scale);
                }

                if(editMode)
                {
                	GuiRenderHelper.renderTranslationGizmo(editVar);
                }
            }
            else
            {
                GlStateManager.func_179109_b(this.field_78800_c * scale, this.field_78797_d * scale, this.field_78798_e * scale);
                
                if(editMode)
                {
                	GuiRenderHelper.renderTranslationGizmo(editVar);
                }

                // Angles are stored in radians and turned into degrees, e.g. π/2 becomes 90. The
                // order is z, then y, then x, each in the frame left by the one before.
                if (this.field_78808_h != 0.0F)
                {
                    GlStateManager.func_179114_b(this.field_78808_h * (180F / (float)Math.PI), 0.0F, 0.0F, 1.0F);
                }
                
                if(editMode)
                {
                    // Each rotation circle is drawn right after its own axis rotation, so it shows
                    // that axis in the partly rotated frame.
                    GuiRenderHelper.renderRotCircle('z', editVar);
                }

                if (this.field_78796_g != 0.0F)
                {
                    GlStateManager.func_179114_b(this.field_78796_g * (180F / (float)Math.PI), 0.0F, 1.0F, 0.0F);
                }
                
                if(editMode)
                {
                    GuiRenderHelper.renderRotCircle('y', editVar);
                }

                if (this.field_78795_f != 0.0F)
                {
                    GlStateManager.func_179114_b(this.field_78795_f * (180F / (float)Math.PI), 1.0F, 0.0F, 0.0F);
                }
                
                if(editMode)
                {
                    GuiRenderHelper.renderRotCircle('x', editVar);
                }
            }
            
            if(editMode)
            {
                GuiRenderHelper.renderScaleGizmo(editVar);
            }

            // Scale comes last, so it affects this part's boxes and children but not where the
            // part's origin sits.
            GlStateManager.func_179152_a(xSca, ySca, zSca);
        }
    }

    /** Compiles a GL display list for this model */
    private void compileDisplayList(float scale)
    {
        // One list per part: a recompile after setVisible refills the list it already has.
        if (this.field_78811_r == 0) this.field_78811_r = GLAllocation.func_74526_a(1);
        GL11.glNewList(this.field_78811_r, GL11.GL_COMPILE);
        // Each box writes its vertices at the scale given here, and the list keeps that scale
        // until the next recompile.
        BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();

        for (int i = 0; i < this.field_78804_l.size(); ++i)
        {
            this.field_78804_l.get(i).func_178780_a(bufferbuilder, scale);
        }

        GL11.glEndList();
        this.field_78812_q = true;
    }
    
    public void masterScale(float mSca)
    {
    	this.mSca = mSca;
    }

    public void scale(float x, float y, float z)
    {
    	xSca = x;
    	ySca = y;
    	zSca = z;
    }
    
    public void rotate(float x, float y, float z)
    {
    	// Sets absolute angles in radians, replacing the earlier pose; rotateAdd adds instead,
    	// e.g. 0.1 followed by rotateAdd(0.2, …) gives 0.3.
    	this.field_78795_f = x;
    	this.field_78796_g = y;
    	this.field_78808_h = z;
    }
    
    public void rotateAdd(float x, float y, float z)
    {
    	this.field_78795_f += x;
    	this.field_78796_g += y;
    	this.field_78808_h += z;
    }
    
    public void translate(float x, float y, float z)
    {
    	// These offsets are in the units of the current GL frame, not model units, because
    	// func_78794_c does not multiply them by scale.
    	this.xOff = x;
    	this.yOff = y;
    	this.zOff = z;
    }
}
