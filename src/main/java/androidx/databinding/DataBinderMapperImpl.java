/*
 * Its constructor adds the app module's generated mapper to the merged list, so DataBindingUtil
 * finds the app's layouts through that mapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil builds. The data-binding compiler would generate it; it merges the
 * app's mapper, which brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new kit.clean.quick.toolful.DataBinderMapperImpl());
    }
}
