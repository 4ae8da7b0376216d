/*
 * Reads an emote JSON document from a stream or a file as UTF-8 text and builds an
 * AnimationTimeline from it. Both entry points parse the text to a root object and hand it to
 * parseFromRoot. That method reads the tick range, loop flag and degrees flag from the "emote"
 * object, then merges the entries of its "moves" array into one PoseFrame per tick. Frames collect
 * in a TreeMap, so the timeline receives them sorted by tick, as getFrameAtTick needs. A missing
 * required key, a wrongly typed value or an unknown body part name makes parsing throw.
 */
package syrizo.roleplayassist.client.model.animation.loader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class EmoteJsonParser {

    public static AnimationTimeline parse(InputStream stream) throws IOException {
        // Lines are rejoined with \n; the stream is left open, so closing it is up to the caller.
        String json = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))
                .lines().collect(Collectors.joining("\n"));
        JsonObject root = new JsonParser().parse(json).getAsJsonObject();
        return parseFromRoot(root);
    }

    public static AnimationTimeline parse(File jsonFile) throws IOException {
        String json = new String(Files.readAllBytes(jsonFile.toPath()), StandardCharsets.UTF_8);
        JsonObject root = new JsonParser().parse(json).getAsJsonObject();
        return parseFromRoot(root);
    }

    private static AnimationTimeline parseFromRoot(JsonObject root) {
        AnimationTimeline timeline = new AnimationTimeline();
        timeline.name = root.has("name") ? root.get("name").getAsString() : "Unnamed";
        JsonObject emote = root.getAsJsonObject("emote");

        timeline.beginTick = emote.get("beginTick").getAsInt();
        timeline.endTick = emote.get("endTick").getAsInt();
        // Read as a string, so both a JSON true and a "true" string in any case count as looping;
        // anything else does not.
        timeline.isLooping = emote.get("isLoop").getAsString().equalsIgnoreCase("true");
        // Optional and false when absent, in which case Animator applies angles unchanged.
        timeline.degrees = emote.has("degrees") && emote.get("degrees").getAsBoolean();

        JsonArray moves = emote.getAsJsonArray("moves");
        Map<Integer, PoseFrame> frameMap = new TreeMap<>();

        for (JsonElement moveElement : moves) {
            JsonObject move = moveElement.getAsJsonObject();
            int tick = move.get("tick").getAsInt();
            // Read for every move, but it only takes effect when this tick creates a new frame.
            Easing easing = Easing.fromString(move.get("easing").getAsString());

            // Moves sharing a tick share one frame: the first move's easing is kept, and later
            // moves add or overwrite part values. Example: two tick-10 moves, one with head and
            // one with rightArm, yield a single frame with both parts set.
            PoseFrame frame = frameMap.computeIfAbsent(tick, k -> {
                PoseFrame f = new PoseFrame();
                f.tick = tick;
                f.easing = easing;
                return f;
            });

            for (Map.Entry<String, JsonElement> entry : move.entrySet()) {
                String partName = entry.getKey();
                // These keys are move metadata, not body parts; turn is skipped without being
                // read.
                if (partName.equals("tick") || partName.equals("easing") || partName.equals("turn"))
                    continue;

                JsonObject partObj = entry.getValue().getAsJsonObject();
                // Any other key throws here and aborts the whole parse.
                BodyPartPose pose = getPosePart(frame, partName);

                for (Map.Entry<String, JsonElement> prop : partObj.entrySet()) {
                    float value = prop.getValue().getAsFloat();
                    // Other property names are ignored, and a non-numeric value makes getAsFloat
                    // throw.
                    switch (prop.getKey()) {
                        case "x": pose.x = value; break;
                        case "y": pose.y = value; break;
                        case "z": pose.z = value; break;
                        case "pitch": pose.pitch = value; break;
                        case "yaw": pose.yaw = value; break;
                        case "roll": pose.roll = value; break;
                    }
                }
            }
        }

        // TreeMap values come out in ascending tick order.
        timeline.frames.addAll(frameMap.values());
        return timeline;
    }

    private static BodyPartPose getPosePart(PoseFrame frame, String partName) {
        switch (partName) {
            case "head": return frame.head;
            case "torso": return frame.torso;
            case "rightArm": return frame.rightArm;
            case "leftArm": return frame.leftArm;
            case "rightLeg": return frame.rightLeg;
            case "leftLeg": return frame.leftLeg;
            default: throw new IllegalArgumentException("Unknown body part: " + partName);
        }
    }
}
