/*
 * Shows a list of sensitive-data records for one date in a RecyclerView. newInstance puts the date
 * into the arguments, and initView reads it back. initView then shows a skeleton over the adapter
 * and starts queryData only when the date is non-empty. queryData fetches on the IO dispatcher,
 * appends results to records, which the adapter shares, and hides the skeleton whether the fetch
 * succeeded or not.
 */
package com.solnevik.watcher.pages.sens

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.mc.fastkit.ext.addDivider
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.disableChangeAnimations
import com.mc.fastkit.ext.toast
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.SensRecordAdapter
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.databinding.FragmentSensRecordBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.DataProvider

class SensRecordFragment : BaseFrameFragment<FragmentSensRecordBinding>() {

    private var skeletonScreen: SkeletonScreen? = null

    companion object {
        fun newInstance(date: String?): SensRecordFragment {
            val fragment = SensRecordFragment()
            val bundle = Bundle()
            // The key "date" must match the one read in initView; a null date is stored as is and
            // later leads to no query.
            bundle.putString("date", date)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val records: MutableList<SensBean> = mutableListOf()

    /**
     * The adapter is built over the same records list, so rows added to records appear once the
     * adapter is notified.
     */
    private val adapter = SensRecordAdapter(records)

    private fun queryData(date: String) {
        lifecycleScope.launch {
            // errors of this query are not shown as toasts
            val toast = false
            // Every failure except cancellation becomes a failed response through ApiException, so
            // the code below handles both outcomes through one response value.
            var response = try {
                withContext(Dispatchers.IO) {
                    DataProvider.getAccountDao().getSensitiveUserData(date, CacheUtils.mainUser)
                }.also {
                    if (!it.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && toast) {
                        it.showErrorToast()
                    }
                }
            } catch (throwable: Throwable) {
                // Rethrown so that a cancelled lifecycle scope stops the coroutine instead of
                // being treated as a network error.
                if (throwable is CancellationException) throw throwable
                throwable.printStackTrace()
                // handleThrowable runs for every non-cancellation error; the toast would appear
                // only if it returned false and toast were true.
                if (!HttpExceptionHandler.handleThrowable(throwable) && toast) {
                    app.getString(R.string.tips_net_err).toast()
                }
                ApiException.fromThrowable(throwable).toResponse()
            }

            val data = response.data
            // Only a successful, non-null and non-empty list is appended; an empty success takes
            // the placeholder branch.
            if (response.isSuccess &&  data != null&&  data.isNotEmpty()) {
                records.addAll(data)
                adapter.notifyDataSetChanged()
            } else {
                // fills the list with ten placeholder records
                run {
                    var i = 0
                    while (i < 10) {
                        val bean = SensBean(7, 0L, score = 50, record = System.currentTimeMillis())
                        records.add(bean)
                        i++
                    }
                }
            }
            // Reached on both branches, so the skeleton is removed even after an error.
            skeletonScreen?.hide()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val date = requireArguments().getString("date")

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addDivider(8f, 0)
            disableChangeAnimations()
            this@SensRecordFragment.adapter.setStateViewLayout(context, R.layout.view_empty_sens)
            this@SensRecordFragment.adapter.isStateViewEnable = true
            // Shows 15 rows of the skeleton item layout, without shimmer, in place of the adapter
            // until hide is called.
            skeletonScreen = Skeleton.bind(this)
                .count(15)
                .load(R.layout.item_sens_skeleton)
                .color(R.color.appSecondaryVariant)
                .shimmer(false)
                .adapter(this@SensRecordFragment.adapter)
                .show()
        }
        // With no date there is nothing to query, so the skeleton is hidden at once.
        if (!date.isNullOrEmpty()) {
            queryData(date)
        } else {
            skeletonScreen?.hide()
        }
    }
}
