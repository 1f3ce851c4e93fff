// Stand-in for the ad SDK's ad information: a value and a code.
package adinfo;

public final class AdInfo {
    private final String value;

    private final int code;

    public AdInfo(String value, int code) {
        this.value = value;
        this.code = code;
    }

    public String value() {
        return value;
    }

    public int code() {
        return code;
    }
}
