// Stand-in for androidx.databinding.DataBinderMapperImpl, the root mapper the data binding compiler
// generates for the app module: it merges the app's mapper (com.fenmeto.core) and the mapper of the
// app.databinding rows (item_loading, item_retry, item_load_state), with their dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fenmeto.core.DataBinderMapperImpl());
        addMapper(new app.databinding.DataBinderMapperImpl());
    }
}
