// Stand-in for the request method constants of the unidentified form-request helper (not served): POST.
package formrequest;

public final class RequestMethod {

    public static final int POST = 1;

    private RequestMethod() {
    }
}
