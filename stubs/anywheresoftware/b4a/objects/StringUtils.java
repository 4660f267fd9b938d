// Stand-in for B4A's runtime.
package anywheresoftware.b4a.objects;

public class StringUtils {
	public String EncodeUrl(String text, String charset) throws java.io.IOException {
		return java.net.URLEncoder.encode(text, charset);
	}
}
