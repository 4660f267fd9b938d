// Stand-in for B4A's runtime.
package anywheresoftware.b4a;

public interface B4AClass {
	class ImplB4AClass {
		public BA ba;
	}
}
