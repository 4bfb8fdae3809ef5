package androidx.databinding;

/**
 * The runtime looks this class up by name; it hands the app's layouts to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixritor.booking.fly_national.DataBinderMapperImpl());
  }
}
