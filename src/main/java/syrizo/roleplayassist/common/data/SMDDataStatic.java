/*
 * Holds the settings of one SMD model, keyed by folder and name: size, render flags, neck-bone
 * axis mapping, frame rate, eye height, body part, load status, textures, and the pqc, body SMD
 * and animation SMD file names. writeToNBT and readFromNBT carry these through an NBT compound on
 * top of ModelDataBasic's data. Textures are written as bare file names and read back as locations
 * under "smd:folder/name/", so name and folder must be set before readFromNBT runs. Most content
 * and transform setters stamp dateModified with the current time, and setSmds fills the SMD names
 * by parsing a pqc file.
 */
package syrizo.roleplayassist.common.data;

import syrizo.roleplayassist.client.renderer.smd.EnumBoneRotation;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.common.enums.EnumModelStatus;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

public class SMDDataStatic extends ModelDataBasic {

    private String name;
    private String folder;


    /**
     * Free-form error text, empty after init; it is only set and read through setError and
     * getError.
     */
    private String errorCode;

    /**
     * File name of the pqc inside the model's folder; getPqcFullPath prefixes it with
     * "smd:folder/name/".
     */
    private String pqc;
    /**
     * SMD file name from the pqc's $body line; it stays null until setSmds or readFromNBT sets it.
     */
    private String modelSMD;
    /**
     * Maps each animation name to its SMD file name, filled from $anim lines or from the saved
     * animationSMDs compound.
     */
    private HashMap<String, String> animationSMDs;

    private ResourceLocation defaultTextureResource;
    /**
     * Extra texture locations; order matters, since writeToNBT numbers them texture_0, texture_1
     * and so on.
     */
    private ArrayList<ResourceLocation> textures;

    public Boolean backfaceCulling;

    public Boolean smoothing;
    public Boolean billboarding;
    private EnumModelStatus modelStatus;
    private LocalDateTime dateModified;
    private Boolean valveModelLoaded;


    private float width;
    private float height;

    /**
     * Name of the neck bone; init uses "None" as the default.
     */
    private String neckBone;
    /**
     * Which bone rotation each of the neck's x, y and z rotations maps onto; init maps each axis
     * to its own positive rotation.
     */
    private EnumBoneRotation xMap;
    private EnumBoneRotation yMap;
    private EnumBoneRotation zMap;
    /**
     * Set only here, so init leaves it at 30; only setFps or readFromNBT change it.
     */
    private long fps = 30;
    private float eyeHeight;

    private EnumBodyParts bodyPart;

    /**
     * init runs after setName and setFolder, which is harmless because init touches neither. Both
     * setters stamp dateModified, so a new model already has a date before it is first saved.
     */
    public SMDDataStatic(String newName, String newGroup)
    {
        super();
        setName(newName);
        setFolder(newGroup);
        init();
    }

    /**
     * Name and folder are set before readFromNBT because texture locations are rebuilt from them;
     * the dateModified stamped by those setters is then replaced by the saved one.
     */
    public SMDDataStatic(NBTTagCompound compound, String newName, String newGroup)
    {
        super();
        init();
        setName(newName);
        setFolder(newGroup);
        readFromNBT(compound);
    }

    /**
     * Resets defaults without touching name, folder, fps, the main texture or dateModified.
     */
    public void init()
    {
        errorCode = "";
        setModelStatus(EnumModelStatus.UNLOADED);
        valveModelLoaded = false;
        textures = new ArrayList<>();
        animationSMDs = new HashMap<>();

        width = 1;
        height = 1;

        smoothing = true;
        backfaceCulling = true;
        billboarding = false;

        neckBone = "None";
        xMap = EnumBoneRotation.ROT_X_POS;
        yMap = EnumBoneRotation.ROT_Y_POS;
        zMap = EnumBoneRotation.ROT_Z_POS;

        eyeHeight = 1f;
        bodyPart = EnumBodyParts.BODY;
    }


    @Override
    public NBTTagCompound writeToNBT()
    {
        NBTTagCompound compound = super.writeToNBT();
        compound.func_74776_a("width", width);
        compound.func_74776_a("height", height);
        compound.func_74757_a("backfaceCulling", backfaceCulling);
        compound.func_74757_a("smoothing", smoothing);
        compound.func_74757_a("billboarding", billboarding);

        compound.func_74778_a("neckBone", neckBone);
        // Axis maps are stored by ordinal, so reordering EnumBoneRotation's constants changes what
        // saved models mean.
        compound.func_74768_a("xMap", xMap.ordinal());
        compound.func_74768_a("yMap", yMap.ordinal());
        compound.func_74768_a("zMap", zMap.ordinal());
        compound.func_74772_a("fps", fps);
        compound.func_74776_a("eyeHeight", eyeHeight);
        compound.func_74778_a("bodyPart", bodyPart.name);
        compound.func_74778_a("modelStatus", modelStatus.name);
        // Only the part after the last "/" is stored, e.g. "smd:group/model/skin.png" becomes
        // "skin.png"; a location with no "/" gives index -1 + 1 = 0 and is stored whole.
        compound.func_74778_a("mainTexture", defaultTextureResource.toString().substring(defaultTextureResource.toString().lastIndexOf("/")+1));
        // Extra textures are saved under texture_0 up to texture_{n-1}, and texturesCount tells
        // readFromNBT how many keys to read.
        int i = 0;
        for (ResourceLocation textureLoc : textures)
        {
            compound.func_74778_a("texture_"+i, textureLoc.toString().substring(textureLoc.toString().lastIndexOf("/")+1));
            i++;
        }
        compound.func_74768_a("texturesCount", textures.size());
        // A model without a pqc or a $body line is saved with an empty name, as readFromNBT reads
        // a missing key.
        compound.func_74778_a("pqc", pqc != null ? pqc : "");
        compound.func_74778_a("modelSMD", modelSMD != null ? modelSMD : "");


        NBTTagCompound animationSMDsCompound = new NBTTagCompound();
        for (Map.Entry<String, String> entry : animationSMDs.entrySet()) {
            animationSMDsCompound.func_74778_a(entry.getKey(), entry.getValue());
        }
        compound.func_74782_a("animationSMDs", animationSMDsCompound);

        compound.func_74778_a("dateModified", dateModified.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)); // Save LocalDateTime as ISO string


        return compound;
    }

    @Override
    public void readFromNBT(NBTTagCompound compound)
    {
        // Base class data is read first, then each key that writeToNBT writes.
        super.readFromNBT(compound);
        width = compound.func_74760_g("width");
        height = compound.func_74760_g("height");
        backfaceCulling = compound.func_74767_n("backfaceCulling");
        smoothing = compound.func_74767_n("smoothing");
        billboarding = compound.func_74767_n("billboarding");

        neckBone = compound.func_74779_i("neckBone");
        // The stored ordinal indexes values() directly, so a number outside the enum's range
        // throws.
        xMap = EnumBoneRotation.values()[compound.func_74762_e("xMap")];
        yMap = EnumBoneRotation.values()[compound.func_74762_e("yMap")];
        zMap = EnumBoneRotation.values()[compound.func_74762_e("zMap")];

        fps = compound.func_74763_f("fps");

        eyeHeight = compound.func_74760_g("eyeHeight");

        // Case-insensitive match on the part's name; an unknown name leaves bodyPart null.
        bodyPart = EnumBodyParts.FromName(compound.func_74779_i("bodyPart"));


        // Exact, case-sensitive match; an unknown status string gives null.
        modelStatus = EnumModelStatus.FromName(compound.func_74779_i("modelStatus"));

        // Rebuilds the location from the current folder and name, e.g. folder "group", name
        // "model" and "skin.png" give "smd:group/model/skin.png".
        defaultTextureResource = new ResourceLocation("smd:" + folder + "/" + name + "/" +compound.func_74779_i("mainTexture"));

        // The list is replaced rather than appended to, so textures added before loading are
        // dropped.
        textures = new ArrayList<>();
        int textureCount = compound.func_74762_e("texturesCount");
        for (int i = 0; i < textureCount; i++)
        {
            textures.add(new ResourceLocation("smd:" + folder + "/" + name + "/" +compound.func_74779_i("texture_" + i)));
        }

        pqc = compound.func_74779_i("pqc");
        modelSMD = compound.func_74779_i("modelSMD");

        NBTTagCompound animationSMDsCompound = compound.func_74775_l("animationSMDs");
        // Entries are added to the existing map, so names already present are overwritten and
        // other entries are kept.
        for (String key : animationSMDsCompound.func_150296_c()) {
            animationSMDs.put(key, animationSMDsCompound.func_74779_i(key));
        }

        dateModified = LocalDateTime.parse(compound.func_74779_i("dateModified"), DateTimeFormatter.ISO_LOCAL_DATE_TIME); // Parse back to LocalDateTime
    }

    /**
     * Joins folder and name with "/", e.g. "group/model".
     */
    public String getSMDKey()
    {
        return getFolder() + "/" + getName();
    }

    public LocalDateTime getDateModified()
    {
        return dateModified;
    }

    /**
     * Stamps the current local time; content setters below call it after changing state.
     */
    private void setDateModified()
    {
        dateModified = LocalDateTime.now();
    }

    /**
     * Each transform override passes the values to ModelDataBasic and then stamps dateModified, so
     * any rotate, translate or scale call counts as a change.
     */
    @Override
    public void rotate(float xRot, float yRot, float zRot)
    {
        super.rotate(xRot, yRot, zRot);
        setDateModified();
    }

    @Override
    public void setXRot(float xRot)
    {
        super.setXRot(xRot);
        setDateModified();
    }

    @Override
    public void setYRot(float yRot)
    {
        super.setYRot(yRot);
        setDateModified();
    }

    @Override
    public void setZRot(float zRot)
    {
        super.setZRot(zRot);
        setDateModified();
    }

    @Override
    public void translate(float xOff, float yOff, float zOff)
    {
        super.translate(xOff, yOff, zOff);
        setDateModified();
    }

    @Override
    public void setXTrans(float xOff)
    {
        super.setXTrans(xOff);
        setDateModified();
    }

    @Override
    public void setYTrans(float yOff)
    {
        super.setYTrans(yOff);
        setDateModified();
    }

    @Override
    public void setZTrans(float zOff)
    {
        super.setZTrans(zOff);
        setDateModified();
    }

    @Override
    public void masterScale(float mSca)
    {
        super.masterScale(mSca);
        setDateModified();
    }

    @Override
    public void setXScale(float xSca)
    {
        super.setXScale(xSca);
        setDateModified();
    }

    @Override
    public void setYScale(float ySca)
    {
        super.setYScale(ySca);
        setDateModified();
    }

    @Override
    public void setZScale(float zSca)
    {
        super.setZScale(zSca);
        setDateModified();
    }


    public EnumBodyParts getBodyPart()
    {
        return bodyPart;
    }

    /**
     * Unlike most setters, this one leaves dateModified as it is.
     */
    public void setBodyPart(EnumBodyParts bodyPart)
    {
        this.bodyPart = bodyPart;
    }

    public void setNeckBone(String neckBone)
    {
        this.neckBone = neckBone;
        setDateModified();
    }

    public String getNeckBone()
    {
        return neckBone;
    }

    public EnumBoneRotation getNeckXMap()
    {
        return xMap;
    }

    public EnumBoneRotation getNeckYMap()
    {
        return yMap;
    }

    public EnumBoneRotation getNeckZMap()
    {
        return zMap;
    }

    /**
     * All three maps change together under one modification stamp.
     */
    public void setNeckMap(EnumBoneRotation xMap, EnumBoneRotation yMap, EnumBoneRotation zMap)
    {
        this.xMap = xMap;
        this.yMap = yMap;
        this.zMap = zMap;
        setDateModified();
    }

    public ResourceLocation getTexture()
    {
        return defaultTextureResource;
    }

    public void setMainTexture(ResourceLocation texture)
    {
        defaultTextureResource = texture;
        setDateModified();
    }

    public void addTexture(ResourceLocation texture)
    {
        textures.add(texture);
        setDateModified();
    }

    /**
     * Returns the live list, so a caller's changes reach writeToNBT.
     */
    public ArrayList<ResourceLocation> getTextures()
    {
        return textures;
    }

    /**
     * Finds an extra texture by file name, comparing against the part after the last "/" of each
     * location. For example, "skin.png" matches "smd:group/model/skin.png". The first match wins,
     * and null means there is none.
     */
    public ResourceLocation getAdditionalTexture(String texture)
    {
        for (ResourceLocation textureLoc : textures)
        {
            if (texture.equals(textureLoc.toString().substring(textureLoc.toString().lastIndexOf("/")+1)))
            {
                return textureLoc;
            }
        }
        return null;
    }

    public long getFps()
    {
        return fps;
    }

    public void setFps(long fps)
    {
        this.fps = fps;
        setDateModified();
    }

    public String getFolder()
    {
        return folder;
    }

    public void setFolder(String folder)
    {
        this.folder = folder;
        setDateModified();
    }

    public String getPqc()
    {
        return pqc;
    }

    /**
     * e.g. folder "group", name "model" and pqc "model.pqc" give "smd:group/model/model.pqc".
     */
    public String getPqcFullPath()
    {
        return "smd:" + folder + "/" + name + "/" + pqc;
    }

    public String getModelSMD()
    {
        return modelSMD;
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, String> getAnimationSMD()
    {
        return animationSMDs;
    }

    public void setPqc(String pqc) {
        this.pqc = pqc;
        setDateModified();
    }

    // Reads the model SMD ($body) and animation SMDs ($anim) named in the pqc file
    public void setSmds(File pqcFile) {
        // A missing path or a directory leaves the model unchanged.
        if (!pqcFile.exists() || !pqcFile.isFile()) {
            return;
        }

        try (Scanner scanner = new Scanner(pqcFile)) {
            while (scanner.hasNextLine()) {
                // Lines are trimmed so that indented directives still match; tokens are split on
                // runs of whitespace.
                String line = scanner.nextLine().trim();
                if (line.startsWith("$body")) {
                    // The second token names the body SMD, and a later $body line replaces an
                    // earlier one.
                    this.modelSMD = line.split("\\s+")[1];
                } else if (line.startsWith("$anim")) {
                    // "$anim idle idle.smd" stores key "idle" with value "idle.smd". Each $anim
                    // line needs three tokens. A repeated animation name keeps its last file, and
                    // entries from earlier calls stay in the map.
                    String animSMDName = line.split("\\s+")[1];
                    String animSMDFile = line.split("\\s+")[2];
                    this.animationSMDs.put(animSMDName, animSMDFile);
                }
            }
        } catch (FileNotFoundException e) {
            // Only opening the file can fail here, so the error is printed and nothing has been
            // parsed.
            e.printStackTrace();
        }
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
        setDateModified();
    }

    public EnumModelStatus getModelStatus()
    {
        return modelStatus;
    }

    /**
     * Status, smoothing, culling, billboarding, error and valve flags are all set without touching
     * dateModified.
     */
    public void setModelStatus(EnumModelStatus modelStatus)
    {
        this.modelStatus = modelStatus;
    }

    public Boolean getSmoothing()
    {
        return smoothing;
    }

    public void setSmoothing(Boolean smoothing)
    {
        this.smoothing = smoothing;
    }

    public Boolean getBackfaceCulling()
    {
        return backfaceCulling;
    }

    public void setBackfaceCulling(Boolean backfaceCulling)
    {
        this.backfaceCulling = backfaceCulling;
    }

    public void setError(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getError() {
        return errorCode;
    }

    public Boolean isValveModelLoaded() {
        return valveModelLoaded;
    }

    public void setValveModelLoaded(Boolean valveModelLoaded) {
        this.valveModelLoaded = valveModelLoaded;
    }

    /**
     * Sets the main texture to null and swaps in a new empty list without stamping dateModified; a
     * list obtained earlier from getTextures keeps its old entries.
     */
    public void clearTextures() {
        defaultTextureResource = null;
        textures = new ArrayList<>();
    }

    public Boolean getBillboarding() {
        return billboarding;
    }

    public void setBillboarding(Boolean billboarding) {
        this.billboarding = billboarding;
    }
}
