// Stand-in for the runtime-permission library's callback (shortened name f.a.a.b_2).
package f.a.a;

/**
 * Told how a permission request ended.
 */
public interface b_2 {
    /**
     * The permission is granted.
     */
    void a();

    /**
     * The permission is denied.
     */
    void b();

    /**
     * The user declined to be asked; the permission stays denied.
     */
    default void cancel() {
        b();
    }
}
