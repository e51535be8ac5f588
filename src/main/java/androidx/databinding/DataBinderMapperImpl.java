package androidx.databinding;

/**
 * What the data-binding build step generates: hands the runtime this app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torrilix.whousemywifi.DataBinderMapperImpl());
    }
}
