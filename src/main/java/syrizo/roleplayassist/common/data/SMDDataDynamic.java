/*
 * Extends the basic model data with what one SMD model part needs (its key, id, body part,
 * animation state and texture source) and converts it to and from NBT. A texture comes either from
 * a URL, which maps to a resource location named from the URL's hash code, or from a named
 * additional texture in the model's config. getResLoc prefers the URL one. When no body part is
 * set, the model's config supplies it. Animation progress lives in an AnimationFrame, and it and
 * the download status are not saved to NBT.
 */
package syrizo.roleplayassist.common.data;

import syrizo.roleplayassist.client.ResourceControllerSMD;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.common.enums.EnumDownloadStatus;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

public class SMDDataDynamic extends ModelDataBasic {
    /**
     * The download status starts as NOT_STARTED, and neither readFromNBT nor reset changes it.
     */
    public SMDDataDynamic() {
        setBodyPart(null);
        animationData = new AnimationFrame();

        setURLResLoc(null);
        textureURL = "";
        texture = "";
        textureStatus = EnumDownloadStatus.NOT_STARTED;
    }

    @Override
    public NBTTagCompound writeToNBT() {
        NBTTagCompound compound = super.writeToNBT();

        compound.func_74778_a("smdkey", smdKey);
        compound.func_74768_a("id", id);

        // A null body part is left out of the tag, so after reading, getBodyPart takes the part
        // from the config.
        if (bodyPart != null) {
            compound.func_74778_a("bodyPart", bodyPart.name);
        }

        compound.func_74778_a("url", textureURL);
        compound.func_74772_a("fps", fps);
        compound.func_74757_a("animated", animated);

        compound.func_74778_a("texture", texture.toString());

        return compound;
    }

    @Override
    public void readFromNBT(NBTTagCompound compound) {
        super.readFromNBT(compound);

        smdKey = compound.func_74779_i("smdkey");
        id = compound.func_74762_e("id");

        // Without a bodyPart key the current value stays, which is null on a fresh object.
        if (compound.func_74764_b("bodyPart")) {
            bodyPart = EnumBodyParts.FromName(compound.func_74779_i("bodyPart"));
        }

        textureURL = compound.func_74779_i("url");
        // A non-empty URL sets the resource to "skin/" plus the URL's hash code, so equal URLs map
        // to the same location. An empty URL leaves any earlier URL resource in place.
        if (!textureURL.isEmpty() && !textureURL.equals("")) {
            setURLResLoc(new ResourceLocation("skin/" + textureURL.hashCode()));
        }

        // Missing keys read as 0 and false, so a tag without animated turns off the default true.
        fps = compound.func_74763_f("fps");
        animated = compound.func_74767_n("animated");

        texture = compound.func_74779_i("texture");
    }

    public void setID(int id) {
        this.id = id;
    }

    public int getID() {
        return this.id;
    }

    public void tickAnimation() {
        this.animationData.tickAnimation();
    }

    public int getAnimationFrame() {
        return this.animationData.animationFrame;
    }

    public AnimationFrame getAnimationData() {
        return animationData;
    }

    public void setSMDKey(String key) {
        this.smdKey = key;
    }

    public String getSMDKey() {
        return this.smdKey;
    }

    public long getFps() {
        return fps;
    }

    public void setFps(long fps) {
        this.fps = fps;
    }

    public Boolean isAnmiated() {
        return animated;
    }

    public void setAnimated(Boolean anim) {
        this.animated = anim;
    }

    public void resetFrame() {
        this.animationData.reset();
    }

    /**
     * When no part is set, this looks up the config for the current SMD key on every call, so the
     * key must be set.
     */
    public EnumBodyParts getBodyPart() {
        if (bodyPart == null) {
            return ResourceControllerSMD.getConfigData(getSMDKey()).getBodyPart();
        }
        return bodyPart;
    }

    public void setBodyPart(EnumBodyParts part) {
        this.bodyPart = part;
    }

    /**
     * Only a non-empty URL changes the resource location. The url must not be null, since isEmpty
     * is called on it.
     */
    public void setUrl(String url) {

        this.textureURL = url;
        if (!url.isEmpty() && !url.equals("")) {
            setURLResLoc(new ResourceLocation("skin/" + textureURL.hashCode()));
        }
    }

    public String getUrlTexture() {
        return this.textureURL;
    }

    public void setURLResLoc(ResourceLocation resLoc) {
        this.textureResource = resLoc;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    // Return either url resource or pre-set texture resource
    public ResourceLocation getResLoc() {

        // URL resource override all
        if (textureResource != null) {
            return textureResource;
        }

        // texture
        if (texture != null && !texture.isEmpty()) {
            // A named texture is looked up in the config for the SMD key. With neither source set
            // the method returns null.
            return ResourceControllerSMD.getConfigData(getSMDKey()).getAdditionalTexture(texture);
        }

        return null;

    }

    public Boolean isURLRes() {
        return this.textureResource != null;
    }

    /**
     * Sets the body part to BODY when no key is set and otherwise to the config's part, so after
     * reset getBodyPart no longer falls back to the config. The animation restarts and both
     * texture sources are cleared, while id, key, fps, animated and download status are kept. The
     * SMD key must be non-null.
     */
    @Override
    public void reset() {
        super.reset();

        if (getSMDKey().isEmpty()) {// catch for invalid data
            setBodyPart(EnumBodyParts.BODY);
        } else {
            setBodyPart(ResourceControllerSMD.getConfigData(getSMDKey()).getBodyPart());
        }
        animationData = new AnimationFrame();

        setURLResLoc(null);
        textureURL = "";
        texture = "";
    }

    public EnumDownloadStatus getTextureStatus() {
        return textureStatus;
    }

    public void setTextureStatus(EnumDownloadStatus textureStatus) {
        this.textureStatus = textureStatus;
    }

    public Boolean getAnimated() {
        return animated;
    }

    /**
     * id and fps default to 0 and animated to true, and the SMD key has no default.
     */
    private int id = 0;
    private AnimationFrame animationData;
    private String smdKey;

    private String texture, textureURL;
    private ResourceLocation textureResource;
    private EnumDownloadStatus textureStatus;

    private long fps = 0L;
    private Boolean animated = true;

    private EnumBodyParts bodyPart;
}
