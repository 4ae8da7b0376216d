/*
 * Maps each pose to a display label and an Ani subclass. getAnimationInstance builds a new
 * instance by reflection on every call, and getByName resolves a string, with NONE as the
 * fallback.
 */
package syrizo.roleplayassist.client.model.animation;

public enum EnumPoseAnimation
{
	NONE("None", AniNone.class),
	WAVE("Wave", AniWave.class),
	DOUBLEWAVE("Wave-Double", AniDoubleWave.class),
	NONO("No-no", AniNono.class),
	HUG("Hug", AniHug.class),
	CRAWL("Crawl", AniCrawling.class),
	SWIMMING("Swimming", AniSwimming.class),
	DANCE("Dance", AniDance.class);

	private final String name;
	private final Class<? extends Ani> animationClass;

	EnumPoseAnimation(String name, Class<? extends Ani> animationClass)
	{
		this.name = name;
		this.animationClass = animationClass;
	}

	public String getAnimationName()
	{
		return name;
	}

	public Ani getAnimationInstance()
	{
		try
		{
			// Needs a no-argument constructor; any reflective failure is rethrown unchecked.
			return animationClass.getDeclaredConstructor().newInstance();
		}
		catch (Exception e)
		{
			throw new RuntimeException("Cannot instantiate animation class", e);
		}
	}

	public static EnumPoseAnimation getByName(String name)
	{
		for (EnumPoseAnimation anim : values())
		{
			// Compares against the constant identifier, not the label: "doublewave" matches, but
			// "Wave-Double" and null fall through to NONE.
			if (anim.name().equalsIgnoreCase(name))
			{
				return anim;
			}
		}
		return NONE; // Varsayılan fallback
	}
}
