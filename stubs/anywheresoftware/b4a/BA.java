// Stand-in for B4A's runtime.
package anywheresoftware.b4a;

import android.content.Context;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}
	public static Context context;
	public BA sharedProcessBA = this;
	public Object sender;
	public HashMap<String, Method> htSubs;
	Object eventsTarget;

	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		if (parent == null) context = (Context) eventsTarget;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<>();
		for (Method m : c.getDeclaredMethods()) htSubs.put(m.getName().substring(1).toLowerCase(), m);
	}

	/**
	 * This stub never copies the sender argument into the sender field, whereas B4A records it for
	 * the Sender keyword.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		Method sub = htSubs.get(event.toLowerCase());
		try {
			return sub == null ? null : sub.invoke(eventsTarget, params);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String NumberToString(int number) { return "" + number; }
}
