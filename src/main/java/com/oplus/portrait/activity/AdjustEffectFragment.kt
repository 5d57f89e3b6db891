/*
 * Lets the user position a line-effect image over their photo, then exports a blurred background
 * and an aligned line layer as the activity's result. After the view is created, the photo from
 * mainViewModel and the line bitmap from lineViewModel are scaled to 1.1 times the view width and
 * shown. The custom image view reports gestures, which fade the photo in and out and turn Next off
 * and on. Next copies the view matrix, builds both bitmaps off the main thread, then returns the
 * resource URI and lineColors and finishes. A handler thread renders the clock preview and sets
 * lineColors, while a DataStore flag decides whether the first-use guide appears.
 */
package com.oplus.portrait.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.oplus.portrait.R
import com.oplus.portrait.databinding.FragmentAdjustEffectBinding
import com.oplus.portrait.view.AdjustEffectImageView
import com.sdk.graphicsprocessing.utils.BlurUtil
import datastore.GuidePreferences
import datastore.settingsDataStore
import dialog.AlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.portrait.model.AodStyleConfig
import aod.portrait.PortraitPluginLoader
import popup.AlertDialogPopup
import resource.ResourceUtils
import stat.StatHelper
import aod.edit.FeatureUtils
import aod.edit.IntentUtils
import aod.edit.LogUtil
import aod.edit.AodEditUtils
import app.portrait.activity.CreateLineBitmapViewModel
import app.portrait.activity.MainViewModel
import java.io.IOException

class AdjustEffectFragment : Fragment() {

    private var _binding: FragmentAdjustEffectBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so delayed callbacks check _binding first or
     * run only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * The photo scaled to 1.1 times the view width. It is written on Dispatchers.Default in
     * initBitmapResource, read by the Next listener and cleared in onDestroyView without
     * recycling.
     */
    private var scaledBitmap: Bitmap? = null
    /**
     * The line bitmap, center-cropped to the photo's size and then scaled by the same factor as
     * scaledBitmap, so the two stay pixel-aligned.
     */
    private var cropBitmap: Bitmap? = null

    /**
     * Created in initImage to run renderPortraitClock off the main thread, and quit and nulled in
     * onDestroyView, so each new view makes a fresh pair.
     */
    private var handler: Handler? = null
    private var handlerThread: HandlerThread? = null

    /**
     * The single running fade of ivOriginImage; each new fade cancels the previous one so two
     * animators never write alpha at once.
     */
    private var originAnimator: Animator? = null
    /**
     * Holds the view matrix restored from saved state and is handed to setBitmapWithMatrix; it
     * stays null on a fresh start. Local variables named matrix in other methods shadow it.
     */
    private var matrix: Matrix? = null

    private val lineViewModel by activityViewModels<CreateLineBitmapViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Set from DataStore on every emission; checkFirstGuide clears it so repeated calls do nothing
     * until the next emission sets it again.
     */
    private var needFirstGuide = true
    private var guideDialog: AlertDialogPopup? = null

    /**
     * An ease-in-out cubic curve with control points (0.33, 0) and (0.67, 1), shared by both photo
     * fades.
     */
    private val interpolator by lazy {
        PathInterpolator(0.33f, 0f, 0.67f, 1f)
    }
    /**
     * One instance is reused for every export; createBlurredBitmap initializes, uses and releases
     * it within a single call.
     */
    private val blurUtil = BlurUtil()

    /**
     * Default sent with the result when no style is known. It is one element holding both values
     * joined by a comma, unlike the two-element arrays built from a style in renderPortraitClock.
     */
    private var lineColors: Array<String> = arrayOf("#" + Integer.toHexString(Color.WHITE) + ", #" + Integer.toHexString(Color.WHITE))

    private fun initTitle() {
        binding.tlTitle.setIsTitleCenterStyle(true)
        binding.tlTitle.setTitle(R.string.adjust_fragment_title)
        binding.tlTitle.setTitleTextColor(Color.WHITE)
        // Next stays hidden until initBitmapResource has both bitmaps ready, and is disabled while
        // a gesture is in progress.
        binding.tlTitle.menu.findItem(R.id.next).apply {
            isVisible = false
            setOnMenuItemClickListener {
                // 显示加载
                showLoading()
                // The image and Next are locked so a gesture or a second tap cannot change the
                // matrix or start a second export; they are unlocked only on the failure path.
                binding.asvLineImage.isEnabled = false
                it.isEnabled = false

                // Local copies let the coroutine keep using these bitmaps even after onDestroyView
                // clears the fields.
                val scaled = scaledBitmap
                val crop = cropBitmap
                if (scaled == null || crop == null) return@setOnMenuItemClickListener true

                // 抵消显示时放大的 1.1 倍
                val values = FloatArray(9)
                binding.asvLineImage.imageMatrix.getValues(values)
                val matrix = Matrix()
                matrix.setValues(values)
                // 10/11 times 1.1 is 1.0, so the matrix maps the bitmaps at their unenlarged
                // display scale; the pivot is the view center, matching where the view enlarged
                // them.
                matrix.postScale(
                    10f / 11,
                    10f / 11,
                    binding.asvLineImage.width * 0.5f,
                    binding.asvLineImage.height * 0.5f
                )

                if (scaledBitmap == null || cropBitmap == null) return@setOnMenuItemClickListener true
                // 模糊处理耗时，在后台线程中执行
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                    // Both outputs use the same matrix and the same 4-aligned size, so the line
                    // layer lines up with the photo inside the background.
                    val blurredBitmap = createBlurredBitmap(matrix, scaled)
                    val alignedBitmap = createAlignedBitmap(matrix, crop)

                    // When zipping returns null, the activity is not finished. The error is logged,
                    // the loading view hidden, and the image and Next enabled again for a retry.
                    val uriResult = AodEditUtils.applyAodResource(requireContext(), blurredBitmap, alignedBitmap)

                    withContext(Dispatchers.Main) {
                        hideLoading()
                        if (uriResult != null) {
                            val intentResult = IntentUtils.createAodIntent(uriResult, requireActivity())
                            // The result carries a fixed title tag, the colors computed in
                            // renderPortraitClock and the URI as a string.
                            intentResult.putExtra("aod_home_item_title", "aod_portrait")
                            intentResult.putExtra("aod_home_line_color_str", lineColors)

                            intentResult.putExtra("aod_home_extra_uri", uriResult.toString())
                            // The result is set before finish so the caller receives it, and the
                            // transition override applies to this finish.
                            requireActivity().setResult(Activity.RESULT_OK, intentResult)
                            requireActivity().finish()
                            requireActivity().overridePendingTransition(R.anim.aod_activity_fade_in, R.anim.aod_activity_fade_out)
                        } else {
                            LogUtil.logError(LOG_PREFIX, TAG, "uriResult of zipping portrait-res is null")
                            binding.asvLineImage.isEnabled = true
                            it.isEnabled = true
                        }
                    }
                }
                true
            }
        }
        binding.tlTitle.menu.findItem(R.id.menu_cancel).apply {
            setOnMenuItemClickListener {
                showExitDialog()
                true
            }
        }
        // The navigation icon, the cancel item and the back press registered in onViewCreated all
        // lead to the same exit dialog.
        binding.tlTitle.setNavigationOnClickListener {
            showExitDialog()
        }

        // The toolbar is pushed below the status bar with a top margin, but only when its layout
        // params support margins.
        val topInset: Int = ResourceUtils.getStatusBarHeight(requireContext())
        val toolbarLayoutParams: ViewGroup.LayoutParams = binding.tlTitle.layoutParams
        if (toolbarLayoutParams is ViewGroup.MarginLayoutParams) {
            toolbarLayoutParams.topMargin = topInset
            binding.tlTitle.layoutParams = toolbarLayoutParams
        }
    }

    /**
     * 判断是否需要模糊处理
     */
    private fun isNeedBlur(
        width: Int,
        height: Int,
        matrix: Matrix,
        originBitmap: Bitmap
    ): Boolean {
        // Maps the photo's full bounds through the matrix and compares only the mapped size with
        // the aligned view size, not its offset. For example, a 1000x2000 photo at scale 1.0 in a
        // 1080x2400 view is narrower, so blur is needed.
        LogUtil.logError(
            LOG_PREFIX,
            TAG,
            "isNeedBlur --> imageWidth: $width" +
                    " imageHeight: $height"
        )

        var mapW: Float
        var mapH: Float

        val rectF = RectF(
            0f,
            0f,
            originBitmap.width.toFloat(),
            originBitmap.height.toFloat()
        )
        LogUtil.logError(
            LOG_PREFIX,
            TAG, "isNeedBlur --> before map rectF" +
                    " w: ${rectF.width()} h: ${rectF.height()}"
        )
        // mapRect changes rectF in place; under rotation the result is the bounding box of the
        // mapped corners.
        matrix.mapRect(rectF)
        LogUtil.logError(
            LOG_PREFIX,
            TAG, "isNeedBlur --> after map rectF" +
                    " w: ${rectF.width()} h: ${rectF.height()}"
        )
        mapW = rectF.width()
        mapH = rectF.height()

        return mapH < height || mapW < width // 映射后未铺满时需要模糊处理
    }

    /**
     * Reads back the nine values written by onSaveInstanceState. With no saved state or no array,
     * matrix stays null.
     */
    private fun restoreMatrix(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val values = savedInstanceState.getFloatArray("matrix_array")
            if (values != null) {
                matrix = Matrix()
                matrix?.setValues(values)
            }
        }
    }

    /**
     * Only item index 0 leaves: it records a stat and finishes without setting a result. The
     * negative button and cancel just dismiss.
     */
    private fun showExitDialog() {
        val options = arrayOf(
            getString(R.string.back_to_aod)
        )
        val builder = AlertDialogBuilder(requireActivity(), R.style.COUIAlertDialog_Bottom)
        builder.setItems(options) { dialog, which ->
            if (which == 0) {
                StatHelper.trackEvent(requireContext(), "photo_adjust")
                dialog.dismiss()
                requireActivity().finish()
            }
        }
        builder.setNegativeButton(R.string.continue_adjust) { dialog, _ ->
            dialog.dismiss()
        }
        builder.setOnCancelListener { dialog ->
            dialog.dismiss()
        }
        builder.show()
    }

    private fun showLoading() {
        binding.eavLoading.playAnimation()
        binding.eavLoading.isVisible = true
    }

    /**
     * isInvisible keeps the loading view's layout space, so hiding it does not shift other views.
     */
    private fun hideLoading() {
        binding.eavLoading.pauseAnimation()
        binding.eavLoading.isInvisible = true
    }

    /**
     * Scales uniformly so the image width becomes 1.1 times the view width. For example, view
     * width 1080 and image 2160x4000 give scale 0.55 and sizes 1188x2200.
     */
    private fun computeScaleSizesFor(image: Bitmap): Array<Float> {
        val scale = binding.asvLineImage.width * 1.1f / image.width
        val scaleImageWidth = image.width * scale
        val scaleImageHeight = image.height * scale
        return arrayOf(scaleImageWidth, scaleImageHeight)
    }

    /**
     * Rounds the view size down to a multiple of 4, so 1082x2402 becomes 1080x2400. It then draws
     * the line bitmap through the matrix onto a transparent canvas, clipping whatever falls
     * outside, and the caller owns the returned bitmap.
     */
    private fun createAlignedBitmap(matrix: Matrix, lineBitmap: Bitmap): Bitmap {
        var viewWidth = binding.asvLineImage.width
        var viewHeight = binding.asvLineImage.height
        // 宽高按 4 对齐
        viewWidth -= viewWidth % 4
        viewHeight -= viewHeight % 4
        val alignedBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(alignedBitmap)
        canvas.drawBitmap(lineBitmap, matrix, null)
        return alignedBitmap
    }

    /**
     * When the mapped photo does not fill the aligned view, the view-sized render is cropped to
     * the band the photo covers. That band is stretched to full size and blurred, and the sharp
     * photo is drawn over it at the same transform, so the blur shows only in the uncovered
     * margins. Otherwise the photo is rendered plainly.
     */
    private fun createBlurredBitmap(matrix: Matrix, photoBitmap: Bitmap): Bitmap {
        var viewWidth = binding.asvLineImage.width
        var viewHeight = binding.asvLineImage.height
        // 宽高按 4 对齐
        viewWidth -= viewWidth % 4
        viewHeight -= viewHeight % 4

        if (isNeedBlur(viewWidth, viewHeight, matrix, photoBitmap)) {
            // 生成一个和视图一样宽高的原图，用于后续裁剪
            val viewConversionOriginBitmap = Bitmap.createBitmap(
                viewWidth, viewHeight, Bitmap.Config.ARGB_8888
            )
            val viewConversionOriginCanvas = Canvas(viewConversionOriginBitmap)
            // This view-sized render is the source of the crop below; areas the photo does not
            // reach stay transparent.
            viewConversionOriginCanvas.drawBitmap(photoBitmap, matrix, null)

            // 裁剪需要变模糊的原图部分
            val rectF = RectF(
                0f,
                0f,
                photoBitmap.width.toFloat(),
                photoBitmap.height.toFloat()
            )
            // The same matrix as in isNeedBlur, so this is the same mapped rectangle.
            matrix.mapRect(rectF)
            LogUtil.logError(
                LOG_PREFIX,
                TAG,
                "viewConversionOriginBitmap --> rectF: $rectF"
            )

            // The crop is clamped to the view vertically. startY never goes above 0, and cropHeight
            // is measured from it. Example: with top -50, bottom 2500 and viewHeight 2400,
            // the crop is 0..2400. With top 100 and bottom 2000, it starts at 100 with height
            // 1900.
            val startY = if (rectF.top < 0) {
                0
            } else {
                rectF.top.toInt()
            }
            val cropHeight = if (rectF.bottom > viewHeight) {
                viewHeight - startY
            } else {
                (rectF.bottom - startY).toInt()
            }

            // The crop always spans the full view width; only the vertical range is limited to the
            // photo.
            val cropOriginBitmap =
                Bitmap.createBitmap(viewConversionOriginBitmap, 0, startY, viewWidth, cropHeight)
            // Stretching the band to the full view height changes its aspect ratio when cropHeight
            // is less than viewHeight.
            val viewBlurredBitmap =
                Bitmap.createScaledBitmap(
                    cropOriginBitmap,
                    viewWidth,
                    viewHeight,
                    true
                )

            // 模糊处理
            blurUtil.initContext(
                viewWidth, viewHeight, Bitmap.Config.ARGB_8888
            )
            // Resources are released right after the blur call, before the null check, so they are
            // freed on both paths.
            blurUtil.uploadBitmap(viewBlurredBitmap)
            val bitmap =
                blurUtil.getBlurBitmap(20f, 1f, 0f, 0f, false)
            blurUtil.releaseResources()
            // If the blur yields nothing, the unblurred stretched band serves as the background,
            // with the sharp photo drawn on top.
            if (bitmap == null) {
                Canvas(viewBlurredBitmap).drawBitmap(photoBitmap, matrix, null)
                viewConversionOriginBitmap.recycle()
                cropOriginBitmap.recycle()
                return viewBlurredBitmap
            }

            // The sharp photo drawn over the blurred copy at the original transform covers
            // everything except the margins.
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(photoBitmap, matrix, null)
            viewConversionOriginBitmap.recycle()
            cropOriginBitmap.recycle()
            viewBlurredBitmap.recycle()
            return bitmap
        } else {
            // 不需要模糊
            val viewOriginBitmap = Bitmap.createBitmap(
                viewWidth, viewHeight, Bitmap.Config.ARGB_8888
            )
            val viewConversionOriginCanvas = Canvas(viewOriginBitmap)
            viewConversionOriginCanvas.drawBitmap(photoBitmap, matrix, null)
            return viewOriginBitmap
        }
    }

    /**
     * Shows the guide animation and a tip popup. When the animation ends, it dismisses the popup,
     * whose dismiss listener hides the animation and stores false. Either way of closing the popup
     * marks the guide as seen.
     */
    private fun checkFirstGuide() {
        if (!needFirstGuide) return
        needFirstGuide = false

        with(binding.aodPreviewEditGuide) {
            visibility = View.VISIBLE
            setAnimation("json/edit_guiding.json")
            repeatCount = 1
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    guideDialog?.dismiss()
                    super.onAnimationEnd(animation)
                }
            })
        }
        // The popup is posted so the anchor view is laid out before it is shown there; a screen
        // left before then shows none.
        binding.aodPreviewEditGuide.post {
            if (_binding == null) return@post
            guideDialog = AlertDialogPopup(requireActivity()).also {
                it.setAutoDismiss(true)
                it.setTipText(getString(R.string.aod_portrait_edit_tip))
                it.showAt(binding.aodPreviewEditGuide, 4)
                it.setOnDismissListener {
                    with(binding.aodPreviewEditGuide) {
                        cancelAnimation()
                        visibility = View.GONE
                    }
                    // 记录引导已展示
                    lifecycleScope.launch(Dispatchers.IO) {
                        requireContext().settingsDataStore.edit { preferences ->
                            preferences[GuidePreferences.firstGuideKey()] = false
                        }
                    }
                }
            }
        }
        binding.aodPreviewEditGuide.playAnimation()
    }

    /**
     * An IOException while reading yields empty preferences, so the missing key defaults to true
     * and the guide shows. Any other exception is rethrown.
     */
    private fun initFirstGuide() {
        val booleansFlow = requireContext().settingsDataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        }.map { preferences ->
            preferences[GuidePreferences.firstGuideKey()] ?: true
        }
        // Collected for the view's lifetime only; each new view collects again.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            booleansFlow.collect { guide ->
                needFirstGuide = guide
                // Each emission hops to the main thread because checkFirstGuide and the visibility
                // change touch views.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    if (needFirstGuide) {
                        checkFirstGuide()
                    } else {
                        with(binding.aodPreviewEditGuide) {
                            if (visibility != View.GONE) {
                                visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The photo observer posts initBitmapResource to run later on the UI thread, since that method
     * reads asvLineImage's width for its scale.
     */
    private fun initImage() {
        mainViewModel.bitmapLive.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            binding.ivOriginImage.post {
                initBitmapResource(it)
            }
        }

        binding.asvLineImage.setTransformListener(object : AdjustEffectImageView.TransformListener {

            // The end of a gesture re-enables Next and fades the photo out over 400 ms. If the
            // photo is already hidden, only the running fade is cancelled.
            override fun onTransformSettled() {
                binding.tlTitle.menu.findItem(R.id.next).isEnabled = true

                originAnimator?.cancel()
                // 隐藏原图
                if (binding.ivOriginImage.visibility != View.VISIBLE) {
                    return
                }
                originAnimator = ValueAnimator.ofFloat(binding.ivOriginImage.alpha, 0f).apply {
                    duration = 400
                    interpolator = this@AdjustEffectFragment.interpolator
                    addUpdateListener {
                        binding.ivOriginImage.alpha = it.animatedValue as Float
                        // The photo is marked GONE only when the fade reaches its end, so a
                        // cancelled fade leaves it visible at partial alpha.
                        if (it.animatedFraction >= 1f) {
                            binding.ivOriginImage.visibility = View.GONE
                        }
                    }
                }
                originAnimator?.start()
            }

            // During a gesture, Next is disabled and the photo fades in to alpha 0.2. The photo
            // follows the same matrix so it stays under the line image.
            override fun onTransformChanged(matrix: Matrix) {

                binding.tlTitle.menu.findItem(R.id.next).isEnabled = false

                // 展示原图
                if (binding.ivOriginImage.visibility != View.VISIBLE) {
                    binding.ivOriginImage.isVisible = true

                    originAnimator?.cancel()
                    originAnimator = ValueAnimator.ofFloat(binding.ivOriginImage.alpha, 0.2f).apply {
                        duration = 400
                        interpolator = this@AdjustEffectFragment.interpolator
                        addUpdateListener {
                            binding.ivOriginImage.alpha = it.animatedValue as Float
                        }
                    }
                    originAnimator?.start()
                }

                binding.ivOriginImage.imageMatrix = matrix
            }

        })

        if (handlerThread == null) {
            handlerThread = HandlerThread("mAodPreviewHandlerThread")
            handlerThread?.start()
        }
        if (handler == null) {
            // The main looper is used only if the thread has no looper.
            handler = Handler(handlerThread?.looper ?: Looper.getMainLooper())
        }
        handler?.post {
            renderPortraitClock()
        }
    }

    /**
     * Requires the line bitmap to be at least as large as the photo, because the center crop uses
     * its size difference as offsets. For example, a 1000x2000 photo and a 1200x2400 line bitmap
     * give offsets 100 and 200. In a 1080-wide view the scale is 1.188, so both results become
     * 1188x2376.
     */
    private fun initBitmapResource(photo: Bitmap) {
        val width = photo.width
        val height = photo.height
        lineViewModel.bitmapLive.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                // 初始化缩放到底图刚好把屏幕填充满
                // 对图片裁剪、缩放，保证最终通过asvlineImage显示的图片和原图比例一致
                val (scaleImageWidth: Float, scaleImageHeight: Float) = computeScaleSizesFor(photo)
                val scaleMatrix = Matrix()
                scaleMatrix.setScale(scaleImageWidth / width, scaleImageHeight / height)

                val croppedRefBitmap =
                    Bitmap.createBitmap(photo, 0, 0, width, height, scaleMatrix, true)

                // 从中心裁出与原图同样大小的部分
                val paddingW = (it.width - width) / 2
                val paddingH = (it.height - height) / 2

                val croppedParentOriginBitmap = Bitmap.createBitmap(
                    it,
                    paddingW,
                    paddingH,
                    width,
                    height,
                    null,
                    true
                )

                var cropOriginBitmap = Bitmap.createBitmap(
                    croppedParentOriginBitmap, 0, 0,
                    croppedParentOriginBitmap.width, croppedParentOriginBitmap.height, scaleMatrix, true
                )
                // Only the intermediate crop is recycled; the two scaled results are kept in the
                // fields.
                croppedParentOriginBitmap.recycle()

                // The fields are assigned on Dispatchers.Default; Next reads them only after the
                // main-thread block below has made it visible.
                scaledBitmap = croppedRefBitmap
                cropBitmap = cropOriginBitmap

                launch(Dispatchers.Main) {
                    // 允许图片放大到完全填满，所以放大倍率至少是能完全填满的倍率
                    binding.asvLineImage.setMaxScaleRatio(maxOf(scaleImageWidth / width, scaleImageHeight / height))
                    // matrix is the restored transform, or null on a first start.
                    binding.asvLineImage.setBitmapWithMatrix(cropOriginBitmap, matrix)
                    binding.asvLineImage.alpha = 0f
                    binding.asvLineImage.animate().alpha(1f).setDuration(500).start()

                    binding.ivOriginImage.setImageBitmap(croppedRefBitmap)

                    mainViewModel.notifyImageReady()

                    // 图片就绪后显示下一步菜单
                    binding.tlTitle.menu.findItem(R.id.next).isVisible = true
                }
            }
        }
    }

    /**
     * Runs on the handler thread. Color type 1 gives a solid color twice, type 0 gives a
     * gradient's start and end, and a missing style or other type gives the fallback. toHexString
     * prints the unsigned ARGB value without leading zeros.
     */
    private fun renderPortraitClock() {

        // 根据canvas修改颜色
        val model: AodStyleConfig? = lineViewModel.effectLive.value
        lineColors = if (model == null) {
            arrayOf(
                "#" + Integer.toHexString(Color.WHITE) + ", #" + Integer.toHexString(Color.WHITE)
            )
        } else if (model.getColorType() == 1) {
            arrayOf(
                "#" + Integer.toHexString(model.getSolidColor()),
                "#" + Integer.toHexString(model.getSolidColor())
            )
        } else if (model.getColorType() == 0) {
            arrayOf(
                "#" + Integer.toHexString(model.getStartColor()),
                "#" + Integer.toHexString(model.getEndColor())
            )
        } else {
            arrayOf(
                "#" + Integer.toHexString(Color.WHITE) + ", #" + Integer.toHexString(Color.WHITE)
            )
        }

        // Without an engine no preview is built, but lineColors has already been updated for Next.
        if (PortraitPluginLoader.getInstance().loadEngineManager() == null) {
            return
        }

        val renderColor = resources.getBoolean(R.bool.portrait_clock_render_color)
        val portraitClockLabel = requireContext().getString(R.string.aod_clock_canvas_aod_style)
        LogUtil.logError(LOG_PREFIX, TAG, "portrait clock: $portraitClockLabel renderColor: $renderColor")
        // Colors go to the preview only when the resource flag is set; otherwise an empty array is
        // passed.
        val extraData: Array<String> = if (renderColor) lineColors else arrayOf()
        val portraitClock = PortraitPluginLoader.getInstance().createPreviewView(portraitClockLabel, extraData)

        // Adding the view must happen on the main thread, since the preview was created on the
        // handler thread.
        lifecycleScope.launch(Dispatchers.Main) {
            if (portraitClock != null) {
                // Custom layout params with a top margin are applied only when the feature check
                // passes; otherwise the view keeps its own.
                if (FeatureUtils.isAlwaysEnabled()) {
                    val clockParams = FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    clockParams.topMargin = resources.getDimension(R.dimen.fp_preview_paddingTop).toInt()
                    portraitClock.layoutParams = clockParams
                }

                binding.flPreview.addView(portraitClock)
            } else {
                LogUtil.logError(LOG_PREFIX, TAG, "Portrait clock from AODPluginManager is null")
            }
        }
    }

    /**
     * Saves the current view matrix as nine floats under the key restoreMatrix reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val values = FloatArray(9)
        binding.asvLineImage.imageMatrix.getValues(values)
        outState.putFloatArray("matrix_array", values)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // restoreMatrix must run before initImage, because initBitmapResource passes the restored
        // matrix to the view.
        restoreMatrix(savedInstanceState)
        initTitle()
        initImage()
        initFirstGuide()

        // The loading animation is only loaded here; showLoading starts it.
        with(binding.eavLoading) {
            clearAnimation()
            setAnimation("json/loading_night.json")
        }

        requireActivity().onBackPressedDispatcher.apply {
            // Tied to the view lifecycle, so the callback is removed with the view.
            addCallback(viewLifecycleOwner) {
                showExitDialog()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAdjustEffectBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Everything that touches binding runs before _binding is nulled. The handler thread is quit
     * and pending clock renders are dropped. The bitmap fields are released without being
     * recycled.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        hideLoading()

        handlerThread?.quitSafely()
        handler?.removeCallbacksAndMessages(null)
        handlerThread = null
        handler = null

        originAnimator?.cancel()
        originAnimator = null

        binding.ivOriginImage.setImageBitmap(null)
        binding.asvLineImage.setImageBitmap(null)
        binding.flPreview.removeAllViews()
        // The guide's dismiss listener uses binding too.
        guideDialog?.dismiss()
        guideDialog = null
        _binding = null

        scaledBitmap = null
        cropBitmap = null
    }

    companion object {
        private const val TAG = "AdjustEffectFragment"
        private const val LOG_PREFIX = "PortraitApk--"
    }
}
