package anywheresoftware.b4a;

/** Stand-in for the B4A runtime's AbsObjectWrapper: a B4A type that wraps an Android or Java object. */
public class AbsObjectWrapper<T> {
	private T object;

	/**
	 * Gives null when unset; B4A's getObject throws instead.
	 */
	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	@SuppressWarnings("unchecked")
	public static <W extends AbsObjectWrapper> W ConvertToWrapper(W wrapper, Object o) {
		wrapper.setObject(o);
		return wrapper;
	}
}
