package syrizo.roleplayassist.client.renderer.smd;

import java.util.regex.Pattern;

/**
 * Patterns shared by the PQC and SMD parsers.
 */
public class RegexPatterns {

	/** One or more whitespace characters, used to split a line into tokens. */
	public static final Pattern MULTIPLE_WHITESPACE = Pattern.compile("\\s+");

	/** A line of the "nodes" block: id, quoted name (may hold spaces), parent id. */
	public static final Pattern NODE = Pattern.compile("^\\s*(-?\\d+)\\s+\"([^\"]*)\"\\s+(-?\\d+)");
}
