package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, as the data-binding compiler generates it: the app's own
 * mapper, which brings in those of its libraries through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.app.sugarcosmetics.DataBinderMapperImpl());
  }
}
