package androidx.activity;

/** String joining helper that DataBinderMapperImpl's tag errors use. */
public final class a {
    private a() {
    }

    public static String i(String prefix, Object value) {
        return prefix + value;
    }
}
