/*
 * Home screen fragment that shows device storage usage, a grid of tool entries and a bottom banner
 * ad. onInitViews binds a three-column grid layout, the adapter and a click handler. onDataReady
 * fills view-model fields from StatFs figures for the external storage directory and loads five
 * FunctionInfo entries into the adapter. It also forwards each item click's actionType to
 * viewModel.typeLiveData. A rotation animator on iconView is created in onDataReady, started in
 * onResume and paused in onStop.
 */
package app.home

import android.animation.ObjectAnimator
import android.os.Environment
import android.os.StatFs
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.manager.AdManager
import app.ads.AdType
import app.binding.FunctionBinding
import app.callback.ItemChildClickCallback
import ads.revenue.AdPlacement
import com.bumptech.glide.e
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.R
import kit.clean.quick.toolful.base.BaseBindFragment
import kit.clean.quick.toolful.data.bean.FunctionInfo
import kit.clean.quick.toolful.ui.adapter.FunctionAdapter
import kit.clean.quick.toolful.ui.main.MainViewModel
import utils.formatSize

class HomeFragment : BaseBindFragment<MainViewModel, FunctionBinding>(){
    /**
     * Stays null until onDataReady runs, so the safe calls in onResume and onStop do nothing
     * before then.
     */
    var fanAnimator: ObjectAnimator? = null
    /**
     * Created with the fragment, bound in onInitViews and filled with entries in onDataReady.
     */
    private val functionAdapter = FunctionAdapter()
    override fun getLayoutId(): Int {
        return R.layout.frgament_home
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onInitData() {

    }

    override fun onInitViews() {
        // With three columns, the five entries fill one row of three and a second row of two.
        setBindingParam(BR.layoutManager,GridLayoutManager(context,3))
        setBindingParam(BR.adapter,functionAdapter)
        setBindingParam(BR.onClick,ItemHandler(this))

    }
    override fun initData() {

    }

    override fun onDataReady() {

        // Fan animator; started in onResume and paused in onStop
        fanAnimator = e.rotationAnimator(binding.iconView)
        // 获取扩展存储（EXTERNAL_SDCARD）目录
        val externalStorageDir = Environment.getExternalStorageDirectory()
        // totalSize stays 0 if the storage path is not a directory.
        var totalSize = 0L
        // 检查扩展存储（EXTERNAL_SDCARD）是否存在
        if (externalStorageDir.isDirectory) {
            val stat = StatFs(externalStorageDir.path)
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            totalSize = totalBlocks * blockSize
        }

        // A second StatFs on the same path supplies the available block count.
        val statFs = StatFs(Environment.getExternalStorageDirectory().path)
        val availableBlocks = statFs.availableBlocksLong
        val blockSize = statFs.blockSizeLong
        // Example: 1,000,000 available blocks of 4,096 bytes give 4,096,000,000 bytes remaining.
        val remainingSpace = availableBlocks * blockSize

        // The total is prefixed with "/", while the used size goes to subtitleText.
        viewModel.titleText.set( "/"+totalSize.formatSize() )
        // Example: 64,000,000,000 total minus 4,096,000,000 remaining gives 59,904,000,000 used.
        val usedSpace = totalSize - remainingSpace
        viewModel.subtitleText.set(usedSpace.formatSize() )
        // Example: 59,904,000,000 / 64,000,000,000 × 100 = 93.6, which toInt truncates to 93 for
        // the progress value.
        val percentageUsed = (usedSpace.toDouble() / totalSize.toDouble()) * 100
        viewModel.progress.set(percentageUsed.toInt())

        // Each actionType string is what the click listener writes into typeLiveData, and the
        // third argument is 0 for every entry.
        val functions = mutableListOf(
            FunctionInfo(
                getString(R.string.large_file_scan),
                R.drawable.big_file_icon,
                0,
                actionType = "large_file"
            ),
            FunctionInfo(
                getString(R.string.similar_file),
                R.drawable.similar_icon,
                0,
                actionType = "similar_file"
            ),
            FunctionInfo(
                getString(R.string.kill_virus), R.drawable.antivitus_icon,
                0,
                actionType = "anti_virus"
            ),
            FunctionInfo(
                getString(R.string.battery_information),
                R.drawable.battery_icon,
                0,
                actionType = "battery_info"
            ),
            FunctionInfo(
                getString(R.string.wifi_scanner), R.drawable.wifi_icon,
                0,
                actionType = "wifi_scan"
            ),
        )
        // The whole list is replaced at once and redrawn.
        functionAdapter.apply {
            setList(functions)
            notifyDataSetChanged()
            // Every child click sets typeLiveData, so observers are notified again even when the
            // same entry is tapped twice.
            setOnItemChildClickListener(
                ItemChildClickCallback<FunctionInfo> { t ->
                    viewModel.typeLiveData.value = t.actionType
                })
        }
        // The banner is requested only while the fragment is attached to an activity, and it is
        // placed inside binding.cardView.
        activity?.let {
            AdManager.instance.showBannerAd(
                activity = it,
                from = AdPlacement.MAIN,
                viewGroup = binding.cardView,
                adId = AdType.AD_UNIT_BANNER_HOME_BOTTOM,
            )
        }
    }
    override fun onResume() {
        super.onResume()
        fanAnimator?.start()
    }
    override fun onStop() {
        super.onStop()
        fanAnimator?.pause()
    }
}
