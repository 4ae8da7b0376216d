package syrizo.roleplayassist.client.renderer.smd;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.client.ResourceControllerSMD;
import syrizo.roleplayassist.common.data.SMDDataStatic;
import syrizo.roleplayassist.common.enums.EnumModelStatus;
import syrizo.roleplayassist.data.error.DynamicErrorCode;

import com.google.common.base.Function;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.common.model.IModelState;

import org.lwjgl.opengl.GL11;

/**
 * FOR DEVELOPER : The base model class for a suite of loaded SMD animation sequences.
 */
public class ValveStudioModel implements IModel
{
    /** The body model data. */
    public SmdModelData body;
    
    /** The animations parsed from the QC file. */
    public HashMap<String, SmdAnimation> anims;
    
    /** The root SMD bone. */
    public Bone root;
    
    /** The loaded bones. */
    public ArrayList<Bone> allBones;
    
    /**
     * Set to the "idle" animation when one exists; stays null for a model with no animation of
     * that name.
     */
    public SmdAnimation currentAnimation;
    
    /** The resource path for this model. */
    public ResourceLocation resource;
    
    /** The relative path to search for all materials. */
    protected String materialPath;

    private boolean hasAnimations;
    protected boolean usesMaterials;
    public boolean overrideSmoothShading;
    /**
     * Passed to body.render; animate() sets it to true after every pose change.
     */
    public boolean hasChanged;
    public String smdKey;
    
    /** Copies the body and animations of the given model. */
    public ValveStudioModel(ValveStudioModel model, String smdKey) {
        // Copy constructor: the body and every animation are rebuilt with this model as owner,
        // while the resource location is shared. Unlike the loading constructor, it reforms no
        // bones and precalculates no animations.
        this.smdKey = smdKey;
        anims = new HashMap<String, SmdAnimation>(6);
        hasAnimations = false;
        usesMaterials = false;
        overrideSmoothShading = false;
        hasChanged = true;
        
        body = new SmdModelData(model.body, this);
        for (Map.Entry<String, SmdAnimation> entry : model.anims.entrySet())
            anims.put(entry.getKey(), new SmdAnimation(entry.getValue(), this));
        
        hasAnimations = model.hasAnimations;
        usesMaterials = model.usesMaterials;
        resource = model.resource;
        // Looked up in the new map, so it refers to this model's copy rather than the source's.
        currentAnimation = anims.get("idle");
        overrideSmoothShading = model.overrideSmoothShading;
    }
    
    /**
     * Order matters: loadQC builds the body and animations, and reformBones needs root and
     * allBones, which only sendBoneData sets. precalculateAnims needs the finished body.
     */
    public ValveStudioModel(ResourceLocation resource, boolean overrideSmoothShading, String smdKey) throws SMDException, IOException
    {
        this.smdKey = smdKey;
        anims = new HashMap<String, SmdAnimation>(6);
        hasAnimations = false;
        usesMaterials = false;
        this.overrideSmoothShading = false;
        hasChanged = true;
        this.overrideSmoothShading = overrideSmoothShading;
        
        this.resource = resource;
        loadQC(resource);
        reformBones();
        precalculateAnims();
    }
    
    public ValveStudioModel(ResourceLocation resource, String smdKey) throws SMDException, IOException
    {
        this(resource, false, smdKey);
    }
    
    /**
     * Loads a QC file from the resource location and iterates through its lines.
     */
    private void loadQC(ResourceLocation resloc) throws SMDException, IOException
    {
        BufferedInputStream inputStream = null;
        // Files in the mod's own domain are read from the classpath at "/assets/<domain>/<path>";
        // any other domain goes through the game's resource manager.
        if (resloc.func_110624_b().equals("roleplayassist")) {
            inputStream = new BufferedInputStream(RoleplayAssist.class.getResourceAsStream("/assets/" + resloc.func_110624_b() + "/" + resloc.func_110623_a()));
        }
        else
            try {
                inputStream = new BufferedInputStream(Minecraft.func_71410_x().func_110442_L().func_110536_a(resloc).func_110527_b());
            }
            catch (Exception e) {
                // The stream stays null, so the read below fails inside its handler and records the error.
            }
        BufferedReader reader = null;
        String currentLine = null;
        int lineCount = 0;
        String[] bodyParams = null;
        ArrayList<String[]> animParams = new ArrayList<String[]>();

        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            // After the loop, lineCount holds the total line count, so a failure while building
            // the body or animations reports the last line.
            while ((currentLine = reader.readLine()) != null) {
                ++lineCount;
                /** Splits the line into parameters on runs of whitespace. */
                String[] params = RegexPatterns.MULTIPLE_WHITESPACE.split(currentLine);
                // Only the first token is checked, ignoring case. A later $body or $cdmaterials
                // line replaces an earlier one.
                if (params[0].equalsIgnoreCase("$body"))
                    bodyParams = params;
                else if (params[0].equalsIgnoreCase("$anim")) {
                    if (anims == null)
                        anims = new HashMap<String, SmdAnimation>(6);
                    hasAnimations = true;
                    animParams.add(params);
                }
                else if (params[0].equalsIgnoreCase("$cdmaterials")) {
                    usesMaterials = true;
                    materialPath = params[1];
                }
            }
            
            /** Creates the body model from the body line. */
            ResourceLocation modelPath = getResource(bodyParams[1], resloc.func_110624_b());
            body = new SmdModelData(this, modelPath);
            
            /** Creates the animations from the anim lines. */
            for (String[] animPars : animParams) {
                // An $anim line has the name at index 1 and the file at index 2; a repeated name
                // replaces the earlier entry.
                String animName = animPars[1];
                ResourceLocation animPath = getResource(animPars[2], resloc.func_110624_b());
                anims.put(animName, new SmdAnimation(this, animName, animPath));
                if (animName.equalsIgnoreCase("idle"))
                    currentAnimation = anims.get(animName);
            }
        }
        catch (SMDException e) {
            // SMDExceptions pass through unchanged and set no PQC line error status.
            throw e;
        }
        catch (Exception ex) {
            // Any other failure marks the config entry for smdKey as ERROR and registers a code
            // keyed by line, e.g. "ERROR_PQC_LINE12" for line 12.
            SMDDataStatic staticSMD = ResourceControllerSMD.getConfigData(smdKey);
            staticSMD.setModelStatus(EnumModelStatus.ERROR);
            DynamicErrorCode.addErrorCode("ERROR_PQC_LINE" + lineCount, "An error occurred reading the PQC file on line #" + lineCount);
            staticSMD.setError("ERROR_PQC_LINE" + lineCount);
            throw (new SMDException("An error occurred reading the PQC file on line #" + lineCount, ex));
        }
        finally {
            if (inputStream != null)
                inputStream.close();
        }
    }
    
    /**
     * Strips the file directory from this model and attaches the given smd or dmx file name.<br>
     * <br>
     * Used by the PQC parser to fetch the asset files included in it.
     */
    public ResourceLocation getResource(String fileName, String domain)
    {
        // Resolves a file next to this model's PQC. For example, path "models/npc/npc.pqc" with
        // "walk.smd" gives "domain:models/npc/walk.smd". The path must contain a '/', or
        // substring(0, -1) throws.
        String urlAsString = resource.func_110623_a();
        int lastIndex = urlAsString.lastIndexOf('/');
        String startString =  urlAsString.substring(0, lastIndex);
        return new ResourceLocation(domain + ":" + startString + "/" + fileName);
    }
    
    /** Iterates through every animation and pre calculates every frame for every bone. */
    private void precalculateAnims() {
        for (SmdAnimation anim : anims.values())
            anim.precalculateAnimation(body);
    }
    
    public void renderAll(float partialTick) {
        // Flat shading is restored after the body renders.
        GlStateManager.func_179103_j(GL11.GL_SMOOTH);
        /** Render the body. */
        try {
            body.render(hasChanged, partialTick);
        }
        catch (Exception e) {
            e.printStackTrace();
            if (OpenGlHelper.func_176075_f())
                OpenGlHelper.func_176072_g(OpenGlHelper.field_176089_P, 0);
        }
        GlStateManager.func_179103_j(GL11.GL_FLAT);
    }

    /**
     * Sends all bones of the body part to the main model class for reference when a render call is made.
     */
    void sendBoneData(SmdModelData model) {
        // Each part replaces allBones, but only a part outside a body group sets root.
        allBones = model.bones;
        if (!model.isBodyGroupPart)
            root = model.root;
    }

    /**
     * Goes through and recalculates the parenting and offset matrices for every bone.
     */
    private void reformBones() {
        // Requires root and allBones to be set already by sendBoneData.
        root.reformChildren();
        allBones.forEach(Bone::invertRestMatrix);
    }
    
    /**
     * Calculates the relative transform value of every morphed vertex of the body before the render process.
     */
    public void animate() {
        // Vertices are reset before bones are posed and applied after, so offsets don't pile up
        // across frames. A body with no animation falls back to "idle".
        resetVerts(body);
        if (body.currentAnim == null)
            setAnimation("idle");
        root.setModified();
        allBones.forEach(Bone::applyModified);
        applyVertChange(body);
        hasChanged = true;
    }

    /**
     * Resets the relative transform value of every morphed vertex of the model. Prepares them for the incoming animation calculations.
     */
    private void resetVerts(SmdModelData model) {
        if (model == null)
            return;
        model.verts.forEach(DeformVertex::reset);
    }

    /**
     * Applies the transformation of every morphed vertex of the model before the render process.
     */
    private void applyVertChange(SmdModelData model) {
        if (model == null)
            return;
        model.verts.forEach(DeformVertex::applyChange);
    }
    
    /**
     * Changes the animation FOR THE WHOLE MODEL. Falls back to idle if the animation isn't present.
     */
    public void setAnimation(String animname) {
        // When neither the name nor "idle" exists, null is passed to the body.
        currentAnimation = anims.containsKey(animname) ? anims.get(animname) : anims.get("idle");
        body.setAnimation(currentAnimation);
    }
    
    /** Like setAnimation, but takes in an animation itself instead of a string key. */
    public void setAnimation(SmdAnimation anim) {
        // No fallback here; a null anim is passed on as is.
        currentAnimation = anim;
        body.setAnimation(currentAnimation);
    }
    
    /**
     * Returns the animation asked for, or the idle animation if it isn't present.
     */
    public SmdAnimation getSMDAnimation(String animname) {
        // Returns null when neither the name nor "idle" is present.
        return anims.containsKey(animname) ? anims.get(animname) : anims.get("idle");
    }
    
    /** <b>FOR DEVELOPER :</b><br> If debugModel has been set to true, will print out any arguement into the console log. */
    public static boolean debugModel = false;
    
    public static void print(Object o) {
        if (debugModel)
            System.out.println(o);
    }

    public boolean hasAnimations() {
        return hasAnimations;
    }
    
    /** Fetches the location of the textures folder with a given path by the subfile. */
    protected String getMaterialPath(String subFile) {
        // Needs materialPath, which only a $cdmaterials line sets. For example, "models/tex" and
        // "skin.png" give "/assets/roleplayassist/models/tex/skin.mat".
        String result = "/assets/roleplayassist";
        if (!materialPath.startsWith("/"))
            result += "/";
        result += materialPath;
        if (!subFile.startsWith("/"))
            result += "/";
        result += subFile;
        int lastDot;
        result = (lastDot = result.lastIndexOf(".")) == -1 ? result + ".mat" : result.substring(0, lastDot) + ".mat";
        return result;
    }

    /**
     * Returns an empty string when no resource is set.
     */
    public String getPQC() {
        if (resource != null)
            return resource.func_110623_a();
        return "";
    }
    
    /**
     * Null bones and unnamed bones are skipped; before any bones load, the list is empty.
     */
    public List<String> getBoneList()
    {
        List<String> boneNames = new ArrayList<String>();
        if(allBones != null)
        {
            for(Bone bone : allBones)
            {
                if(bone != null && bone.name != null)
                    boneNames.add(bone.name);
            }
        }
        return boneNames;
    }

    /** Required by IModel but unused here. */
    @Override
    public Collection<ResourceLocation> getDependencies() {
        return null;
    }

    @Override
    public Collection<ResourceLocation> getTextures() {
        return null;
    }

    public IBakedModel bake(IModelState state, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> bakedTextureGetter) {
        return null;
    }

    @Override
    public IModelState getDefaultState() {
        return null;
    }

    @Override
    public IBakedModel bake(IModelState state, VertexFormat format, java.util.function.Function<ResourceLocation, TextureAtlasSprite> bakedTextureGetter) {
        return null;
    }

}
