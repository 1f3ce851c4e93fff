// Stand-in for the consent service's request parameters; the stand-in's request reads none.
package consent;

public class ConsentRequest {
    public static class Builder {
        public Builder setFlag(boolean flag) {
            return this;
        }

        public ConsentRequest build() {
            return new ConsentRequest();
        }
    }
}
