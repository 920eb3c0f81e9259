package app.shapes;

/**
 * Gives back the text with its key characters appended, interned, so that each call site keeps
 * its own name and identity comparisons tell the names apart. Nothing is decoded.
 */
public class StringDecryptor {

	/**
	 * For example, ("x", 'a', 'b') gives "xab", the same instance on every call.
	 */
	public static String decryptPair(String a_text, char a_first, char a_second) {
		return (a_text + a_first + a_second).intern();
	}

	/**
	 * Being interned, equal results are one object, so == between them holds.
	 */
	public static String decryptTriple(String a_text, char a_first, char a_second, char a_third) {
		return (a_text + a_first + a_second + a_third).intern();
	}
}
