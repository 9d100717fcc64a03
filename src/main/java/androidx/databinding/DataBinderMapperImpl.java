package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it joins the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.snikpik.android.DataBinderMapperImpl());
  }
}
