/*
 * Maps a progress fraction t between two keyframes to a reshaped fraction, one curve per constant;
 * PoseFrame.interpolate supplies t, and EmoteJsonParser picks the constant from each move's easing
 * name.
 */
package syrizo.roleplayassist.client.model.animation.loader;

public enum Easing {
    LINEAR,
    EASEINSINE,
    EASEOUTSINE,
    EASEINOUTSINE,
    EASEOUTQUAD,
    EASEINQUAD,
    EASEOUTQUART,
    EASEINOUTQUAD,
    CONSTANT;

    /**
     * Matching ignores case, and any unknown name falls back to LINEAR; a null name throws from
     * toUpperCase.
     */
    public static Easing fromString(String name) {
        try {
            return Easing.valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return LINEAR;
        }
    }

    public float apply(float t) {
        switch (this) {
            case LINEAR: return t;
            case EASEINSINE: return (float)(1.0 - Math.cos((t * Math.PI) / 2.0));
            case EASEOUTSINE: return (float)Math.sin((t * Math.PI) / 2.0);
            case EASEINOUTSINE: return (float)-(Math.cos(Math.PI * t) - 1.0) / 2.0f;
            case EASEINQUAD: return t * t;
            case EASEOUTQUAD: return t * (2 - t);
            // Example: t 0.75 gives -1 + 2.5 * 0.75 = 0.875.
            case EASEINOUTQUAD: return t < 0.5 ? 2 * t * t : -1 + (4 - 2 * t) * t;
            // Example: t 0.5 gives p 0.5 and 1 - 0.0625 = 0.9375.
            case EASEOUTQUART: float p = 1 - t; return 1 - p * p * p * p;
            // Weight 0 for every t, so the blend never moves toward the later keyframe.
            case CONSTANT: return 0f;
            default: return t;
        }
    }
}
