/*
 * Keeps one process-wide map from error-code strings to user-facing messages. It is seeded with
 * four messages about the contents of a model folder, can be extended at runtime through
 * addErrorCode, and is read through getErrorMessage.
 */
package syrizo.roleplayassist.data.error;

import java.util.HashMap;
import java.util.Map;

public class DynamicErrorCode {
    private static final Map<String, String> errorCodes = new HashMap<>();

    static {
        errorCodes.put("ERROR_UNKNOWN", "There was an unknown error rendering this SMD model.");
        errorCodes.put("ERROR_MULTIPLE_DATS", "There are too many .DAT files in the model folder. Please ensure there is only one .DAT file in the model folder and reload.");
        errorCodes.put("ERROR_MULTIPLE_PQC", "There are too many .PQC files in the model folder. Please ensure there is only one .PQC file in the model folder and reload.");
        errorCodes.put("ERROR_MISSING_TEXTURES", "There are no .PNG files in the model folder. Please place a texture .PNG file into the model folder and reload.");
    }

    /**
     * Putting an existing code replaces its message, so the four seeded texts can be overridden.
     */
    public static void addErrorCode(String errorCode, String errorMessage) {
        errorCodes.put(errorCode, errorMessage);
    }

    public static String getErrorMessage(String errorCode) {
        // Unregistered codes, including null unless null was added as a key, yield the fixed
        // "Unknown error code" text rather than null.
        return errorCodes.getOrDefault(errorCode, "Unknown error code");
    }
}
