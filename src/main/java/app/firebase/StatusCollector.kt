/*
 * Feeds each value of the view model's flow into its state through a kind-0 StatusEmitter.
 */
package app.firebase

class StatusCollector(
    private val viewModel: StatusViewModel
) {

    suspend fun collectStatus() {
        viewModel.flow.collect(StatusEmitter(viewModel, 0))
    }
}
