// Stand-in for the request method constants of the form-request helper d.b (unidentified, not served): a is POST.
package d.b;

public final class d_2 {

    public static final int a = 1;

    private d_2() {
    }
}
