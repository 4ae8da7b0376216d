/*
 * Holds one biped's appearance and pose: per-part transform data, a list of SMD model entries, the
 * skin URL and texture, a pose animation, keybind pose flags and a shadow flag. writeToNBT and
 * readFromNBT carry this state to and from one compound. copyBiped applies another biped's pose
 * onto this one. The status checks report whether the skin and every SMD texture have been queued
 * or have finished downloading. getPartBodyData creates missing parts on demand, so callers can
 * ask for any part even after a load that left some out.
 */
package syrizo.roleplayassist.common.data;

import syrizo.roleplayassist.client.ResourceControllerURL;
import syrizo.roleplayassist.client.model.animation.EnumPoseAnimation;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.common.enums.EnumDownloadStatus;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;

public class RPBipedData {

	/**
	 * Stores all of the individual BodyPartData objects
	 */
	private HashMap<EnumBodyParts, BodyPartData> bodyData = new HashMap<EnumBodyParts, BodyPartData>();

	/**
	 * List of all SMDModels which stores the current SMD models data. This
	 * stores the model paths, visibility, name, ect...
	 */
	private ArrayList<SMDDataDynamic> models_smd;

	/**
	 * The modders custom player skin or default player skin
	 */
	private ResourceLocation skinTextureResource;

	/**
	 * The URL of the modders custom player skin
	 */
	private String skinTextureURL;

	/**
	 * The current download status (Not Started, Queued, Downloading,
	 * Complete, Failed) of the skin
	 */
	private EnumDownloadStatus skinTextureStatus;

	/**
	 * Records the current pose to allow for having poses
	 */
	private EnumPoseAnimation poseAnimation;

	/**
	 * Records general datas with the animation on backup of individual
	 * body data
	 */
	private KeybindPoseData keybindPoseData;

	/**
	 * Determines if there is a shadow
	 */
	private Boolean shadow;

	/**
	 * Default Constructor for RPBipedData, it is base setup, it
	 * should adjust the Biped to the default position
	 */
	public RPBipedData()
	{
		// Seven parts are created up front, but readFromNBT replaces this map with only the parts
		// found in the data.
		this.bodyData.put(EnumBodyParts.BODY, new BodyPartData());
		this.bodyData.put(EnumBodyParts.HEAD, new BodyPartData());
		this.bodyData.put(EnumBodyParts.TORSO, new BodyPartData());
		this.bodyData.put(EnumBodyParts.ARMRIGHT, new BodyPartData());
		this.bodyData.put(EnumBodyParts.ARMLEFT, new BodyPartData());
		this.bodyData.put(EnumBodyParts.LEGRIGHT, new BodyPartData());
		this.bodyData.put(EnumBodyParts.LEGLEFT, new BodyPartData());

		this.setSMDModels(new ArrayList<SMDDataDynamic>());

		this.skinTextureURL = "";
		// The skin starts as NOT_STARTED, so areAllResourcesQueued and areAllResourcesLoaded both
		// return false until its status is advanced.
		this.skinTextureStatus = EnumDownloadStatus.NOT_STARTED;

		this.poseAnimation = EnumPoseAnimation.NONE;

		this.keybindPoseData = new KeybindPoseData();
		
		this.shadow = true;
	}

	/**
	 * Writes the specified Biped model data to a newly created NBTTagCompound and
	 * returns it so it can be stored.
	 */
	public NBTTagCompound writeToNBT()
	{
		NBTTagCompound biped = new NBTTagCompound();
		// A null URL is written as an empty string and a null pose as NONE's name, so both keys
		// are always present in the output.
		biped.func_74778_a("SkinURL", this.skinTextureURL == null ? "" : this.skinTextureURL);
		biped.func_74778_a("PoseAnimation", this.poseAnimation == null ? EnumPoseAnimation.NONE.name() : this.poseAnimation.name());

		NBTTagList bodyList = new NBTTagList();

		for (EnumBodyParts part : this.bodyData.keySet()) {
			BodyPartData partData = this.bodyData.get(part);
			if (partData != null) {
				NBTTagCompound partBipedData = partData.writeToNBT();
				// Parts are written as a list in map order, and each entry carries its part name
				// so that reading does not depend on that order.
				partBipedData.func_74778_a("BodyPartName", part.name);
				bodyList.func_74742_a(partBipedData);
			}
		}
		biped.func_74782_a("BodyData", bodyList);

		NBTTagList smdModels = new NBTTagList();

		for (SMDDataDynamic smdModel : this.models_smd) {
			if (smdModel != null) {
				NBTTagCompound smdModelBipedData = smdModel.writeToNBT();
				smdModels.func_74742_a(smdModelBipedData);
			}
		}
		biped.func_74782_a("ModelsSMD", smdModels);
		if (this.keybindPoseData != null) {
			NBTTagCompound keybindPoseTag = this.keybindPoseData.writeToNBT();
			biped.func_74782_a("KeybindPoseData", keybindPoseTag);
		}
		
		biped.func_74757_a("Shadow", this.shadow);

		return biped;
	}

	/**
	 * Loads the Biped model data from the specified NBTTagCompound.
	 */
	public void readFromNBT(NBTTagCompound loadBipedData)
	{
		// A null compound leaves every field unchanged.
		if (loadBipedData == null) {
			return;
		}
		
		String animName = loadBipedData.func_74779_i("PoseAnimation");
		this.poseAnimation = EnumPoseAnimation.getByName(animName);
		
		this.skinTextureURL = loadBipedData.func_74779_i("SkinURL");
		// The texture location is derived from the URL's hash code, so the URL abc gives
		// skins/96354. An empty URL leaves any previous skinTextureResource in place.
		if (this.skinTextureURL != null && this.skinTextureURL.isEmpty() == false) {
			this.skinTextureResource = new ResourceLocation("skins/" + this.skinTextureURL.hashCode());
		}

		HashMap<EnumBodyParts, BodyPartData> loadedBodyData = new HashMap<EnumBodyParts, BodyPartData>();

		NBTTagList bodyList = loadBipedData.func_150295_c("BodyData", 10);
		for(int i = 0; i < bodyList.func_74745_c(); i++) {
			NBTTagCompound partBipedData = bodyList.func_150305_b(i);
			String partName = partBipedData.func_74779_i("BodyPartName");
			EnumBodyParts part = EnumBodyParts.FromName(partName);

			// Entries whose name does not resolve to a part are dropped; getPartBodyData later
			// recreates any missing part with default values.
			if (part != null) {
				BodyPartData partData = new BodyPartData();
				partData.readFromNBT(partBipedData);
				loadedBodyData.put(part, partData);
			}
		}
		this.bodyData = loadedBodyData;

		ArrayList<SMDDataDynamic> loadedSMDModels = new ArrayList<SMDDataDynamic>();

		NBTTagList smdModels = loadBipedData.func_150295_c("ModelsSMD", 10);
		for(int i = 0; i < smdModels.func_74745_c(); i++) {
			NBTTagCompound smdModelBipedData = smdModels.func_150305_b(i);
			SMDDataDynamic smdModel = new SMDDataDynamic();
			smdModel.readFromNBT(smdModelBipedData);
			loadedSMDModels.add(smdModel);
		}
		this.models_smd = loadedSMDModels;

		// Without a keybind entry the flags are replaced by a fresh object with both flags false,
		// rather than keeping the old values.
		if (loadBipedData.func_150297_b("KeybindPoseData", 10)) {
			NBTTagCompound keybindPoseTag = loadBipedData.func_74775_l("KeybindPoseData");
			this.keybindPoseData.readFromNBT(keybindPoseTag);
		}
		else {
			this.keybindPoseData = new KeybindPoseData();
		}
		
		this.shadow = loadBipedData.func_74767_n("Shadow");
	}

	/**
	 * Copies another biped's pose onto this one. For each part it copies offsets, rotations and
	 * visibility, and copies scales only when the source allows scale. Lock is copied only if this
	 * part is not already locked. Edit state, skin, SMD models and shadow are not copied.
	 */
	public void copyBiped(RPBipedData rpBipedData)
	{
		if(rpBipedData == null)
		{
			return;
		}

		// Looping over every enum value works because getPartBodyData creates any part missing on
		// either side.
		for(EnumBodyParts part : EnumBodyParts.values())
		{
			BodyPartData partIn = rpBipedData.getPartBodyData(part);
			BodyPartData partOut = this.getPartBodyData(part);
			partOut.translate(partIn.getXTrans(), partIn.getYTrans(), partIn.getZTrans());
			partOut.rotate(partIn.getXRot(), partIn.getYRot(), partIn.getZRot());
			if (rpBipedData.getKeybindPoseData().getAllowScale()) {
				partOut.scale(partIn.getMasterScale(), partIn.getXScale(), partIn.getYScale(), partIn.getZScale());
			}

			// Don't override saved data
			if (partOut.isLock() == false) {
				partOut.setLock(partIn.isLock());
			}
			partOut.setVisible(partIn.isVisible());
		}
		
		// The flags are copied through an NBT round trip, so this biped keeps its own
		// KeybindPoseData instance.
		this.keybindPoseData.readFromNBT(rpBipedData.getKeybindPoseData().writeToNBT());
		
		// The pose is set by name; a name that matches no animation falls back to NONE in
		// setPoseAnimation.
		String poseAnimationName = rpBipedData.getPoseAnimation().getAnimationName();
		this.setPoseAnimation(poseAnimationName);
	}

	/**
	 * Copies only edit state, and only for parts present in this biped; asking receiveData for a
	 * part it lacks adds a default part to it.
	 */
	public void syncEditVars(RPBipedData receiveData)
	{
		for(EnumBodyParts part : bodyData.keySet())
		{
			BodyPartData partIn = receiveData.getPartBodyData(part);
			bodyData.get(part).setEditVar(partIn.getEditVar());
			bodyData.get(part).setEditMode(partIn.getEditMode());
		}
	}

	public void setSkinURL(String bodyURL)
	{
		this.skinTextureURL = bodyURL;
	}

	public String getSkinURL()
	{
		return this.skinTextureURL;
	}

	/**
	 * Falls back to ResourceControllerURL.MISSING_PLAYER_SKIN until a texture resource has been
	 * set or derived from a URL.
	 */
	public ResourceLocation getSkinTextureResource() {
		if (this.skinTextureResource == null) {
			return ResourceControllerURL.MISSING_PLAYER_SKIN;
		}
		return this.skinTextureResource;
	}

	public void setSkinTextureResource(ResourceLocation skinTextureResource) {
		this.skinTextureResource = skinTextureResource;
	}

	/**
	 * Gets the specified body part data
	 */
	public BodyPartData getPartBodyData(EnumBodyParts part)
	{
		// Missing parts are created and stored, so this never returns null, and calling it can
		// grow the map.
		if(this.bodyData.get(part) == null)
		{
			this.bodyData.put(part, new BodyPartData());
		}
		return this.bodyData.get(part);
	}

	public HashMap<EnumBodyParts, BodyPartData> getAllBodyPartData(){
		return this.bodyData;
	}

	public ArrayList<SMDDataDynamic> getSMDModels() {
		return models_smd;
	}

	public void setSMDModels(ArrayList<SMDDataDynamic> smdModelData) {
		this.models_smd = smdModelData;
	}

	/**
	 * Only parts already in the map are updated; a listed part that is absent from the map stays
	 * absent.
	 */
	public void syncBodyPartVisibility(ArrayList<EnumBodyParts> hiddenBodyParts) {
		for(EnumBodyParts part : bodyData.keySet())
		{
			if(hiddenBodyParts.contains(part)){
				this.getPartBodyData(part).setVisible(false);
			}
			else {
				this.getPartBodyData(part).setVisible(true);
			}
		}
		
	}

	public ArrayList<SMDDataDynamic> getSMDModelList()
	{
		return models_smd;
	}

	/**
	 * Returns a specific SMD model based on the key (specified by model
	 * maker) and ID (number of copies used).
	 */
	public SMDDataDynamic getSMD(String key, int id)
	{
		// Returns the first entry whose key equals key and whose ID equals id, or null when none
		// match; entries with a null key never match.
		for (SMDDataDynamic smdModelData : this.models_smd) {
			if (smdModelData.getSMDKey() != null && smdModelData.getSMDKey().equals(key) && smdModelData.getID() == id) {
				return smdModelData;
			}
		}
		return null;
	}

	public boolean poseAnimationEquals(EnumPoseAnimation testPoseAnimation)
	{
		return testPoseAnimation == this.poseAnimation;
	}

	public EnumPoseAnimation getPoseAnimation()
	{
		return this.poseAnimation;
	}
	
	/**
	 * Matching ignores case, and an unknown name sets NONE rather than keeping the current pose.
	 */
	public void setPoseAnimation(String testPoseAnimationName)
	{
		for(EnumPoseAnimation possiblePoseAnimation : EnumPoseAnimation.values())
		{
			if(possiblePoseAnimation.getAnimationName().equalsIgnoreCase(testPoseAnimationName))
			{
				this.poseAnimation = possiblePoseAnimation;
				return;
			}
		}
		this.poseAnimation = EnumPoseAnimation.NONE;
	}

	public void addSMDModel(SMDDataDynamic smdDataDynamic) {
		this.models_smd.add(smdDataDynamic);
	}

	public void removeSMDModel(SMDDataDynamic smdDataDynamic) {
		this.models_smd.remove(smdDataDynamic);
	}

	public void clearSMDModels() {
		this.models_smd.clear();
	}


	public KeybindPoseData getKeybindPoseData()
	{
		return this.keybindPoseData;
	}
	
	public EnumDownloadStatus getSkinTextureStatus() {
		return this.skinTextureStatus;
	}
	
	public void setSkinTextureStatus(EnumDownloadStatus textureStatus){
		this.skinTextureStatus = textureStatus;
	}
	
	/**
	 * @return true if all resources are loaded. false if one is not loaded.
	 */
	public boolean areAllResourcesLoaded(){
		// With no SMD models the result depends only on the skin status.
		if(this.skinTextureStatus != EnumDownloadStatus.COMPLETE){
			return false;
		}
		
		for (SMDDataDynamic smdModelData : this.getSMDModelList()) {
			if(smdModelData.getTextureStatus() != EnumDownloadStatus.COMPLETE){
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * @return true if all resources are queued. false if one is not queued.
	 */
	public boolean areAllResourcesQueued(){
		// Any status other than NOT_STARTED counts as queued, including a completed download.
		if(this.skinTextureStatus == EnumDownloadStatus.NOT_STARTED){
			return false;
		}
		
		for (SMDDataDynamic smdModelData : this.getSMDModelList()) {
			if(smdModelData.getTextureStatus() == EnumDownloadStatus.NOT_STARTED){
				return false;
			}
		}
		
		return true;
	}

	public Boolean getShadow()
	{
		return this.shadow;
	}
	
	public void setShadow(Boolean shadow)
	{
		this.shadow = shadow;
	}
}
