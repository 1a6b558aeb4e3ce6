package v

import kit.clean.quick.toolful.viewmodel.BaseViewModel

/** Holder of a view model, built lazily by BaseViewModel.lazyTask. */
class BaseViewModelDelegate(val viewModel: BaseViewModel)
