package androidx.databinding;

/**
 * DataBindingUtil creates this class; the data binding compiler normally generates it in the app
 * (it is not in the databinding-runtime AAR). It merges the app's mapper and the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // the app's mapper brings the module mappers in (collectDependencies)
        addMapper(new com.renvavan.patient.DataBinderMapperImpl());
    }
}
