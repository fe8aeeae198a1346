package peltedor.data;

// Builder block passed to Json { ... }.
public final class JsonSettings extends rp.t_2 implements qp.l_2 {
    public static final JsonSettings INSTANCE = new JsonSettings();

    /**
     * Only one builder flag is set, and every other setting keeps its default.
     */
    @Override
    public Object invoke(Object o) {
        ss.d_2 $this$Json = (ss.d_2) o;
        rp.r_2.g($this$Json, "$this$Json");
        $this$Json.d(true);
        return dp.w_2.a;
    }

    public JsonSettings() {
        super(1);
    }
}
