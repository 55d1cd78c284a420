package anywheresoftware.b4a;

/** Stand-in for the B4A runtime's B4AClass: a class module's instance, which holds its BA. */
public interface B4AClass {
	BA getBA();

	abstract class ImplB4AClass implements B4AClass {
		protected BA ba;

		public BA getBA() {
			return ba;
		}
	}
}
