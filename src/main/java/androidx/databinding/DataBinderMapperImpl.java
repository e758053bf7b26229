package androidx.databinding;

/**
 * DataBindingUtil creates this class; the data binding compiler normally generates it in the app
 * (it is not in the databinding-runtime AAR). It merges the mappers of the packages built so far.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obmerel.mlib.DataBinderMapperImpl());
    }
}
