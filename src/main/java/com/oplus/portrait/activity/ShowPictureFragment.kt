/*
 * Shows a photo the user picked, turns it into a line drawing, plays a scan and then a blur
 * animation over the drawing, and then opens the line editor. Gallery and camera results go into
 * MainViewModel, whose bitmapLive reaches observeBitmap. The create button hands the picked bitmap
 * to CreateLineBitmapViewModel, and its resultLive starts the animation chain. Each failure offers
 * the source picker again or finishes the activity. A flag stored in DataStore can hide the
 * no-portrait prompt for good.
 */
package com.oplus.portrait.activity

import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator

import androidx.activity.addCallback
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import app.aod.sketch.AnimationListener
import app.effect.ImageEffectProcessor
import app.portrait.activity.CreateLineBitmapViewModel
import app.portrait.activity.LineBitmapResult
import app.portrait.activity.MainViewModel
import app.portrait.aod.BlurUtil

import aod.edit.NavigationBarUtils
import aod.edit.WindowUtils

import activity.result.contract.TakePicture

import com.oplus.portrait.R
import com.oplus.portrait.databinding.FragmentShowPictureBinding

import contract.PickImageContract

import datastore.DataStoreKeys
import dialog.AlertDialogBuilder
import dialog.CheckBoxAlertDialogBuilder
import datastore.DataStoreProvider


import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import stat.StatHelper

class ShowPictureFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every view access goes through binding
     * below.
     */
    private var _binding: FragmentShowPictureBinding? = null

    /**
     * Throws NullPointerException if read outside the view's lifetime, so callbacks that outlive
     * the view must not reach it.
     */
    private val binding: FragmentShowPictureBinding get() = _binding!!

    /**
     * Drawing from the latest generation result, kept so the scan view's end listener can pass it
     * to the blur view.
     */
    private var lineBitmap: Bitmap? = null
    /**
     * Latest value from bitmapLive; while it is null, the create button does nothing.
     */
    private var pickedBitmap: Bitmap? = null
    /**
     * Loaded from DataStore when the view is created and changed by the dialog checkbox; it is
     * written back only while true.
     */
    private var dontShowAgain = false
    /**
     * Set by navigateToLineEditor when the fragment was not resumed; onResume reads it to retry.
     */
    private var openEditorOnResume = false
    /**
     * Compared by identity, so LiveData redelivering the same object after the view is recreated
     * is ignored.
     */
    private var playedResult: LineBitmapResult? = null
    private val mainViewModel: MainViewModel by activityViewModels()

    private val lineViewModel: CreateLineBitmapViewModel by activityViewModels()

    /**
     * Target file for the camera, kept in saved state so it survives recreation while the camera
     * app is open.
     */
    private var cameraUri: Uri? = null

    /**
     * A null uri means the picker was closed without a choice; then nothing is loaded.
     */
    private val pickImageLauncher = registerForActivityResult(PickImageContract()) { uri ->
        if (uri != null) {
            mainViewModel.parseOriginBitmap(requireContext(), uri)
        }
    }

    /**
     * TakePicture only reports success, so the image is read back from cameraUri.
     */
    private val takePictureLauncher = registerForActivityResult(TakePicture()) { success ->
        if (success && cameraUri != null) {
            mainViewModel.parseOriginBitmap(requireContext(), cameraUri!!)
        }
    }


    /**
     * Cubic Bézier from (0,0) to (1,1) with control points (0.33,0) and (0.67,1), a symmetric
     * ease-in-out; used for the mask fade when generation starts.
     */
    private val pathInterpolator: PathInterpolator by lazy {
        PathInterpolator(0.33f,0f,0.67f,1.0f)
    }

    override fun onResume() {
        super.onResume()
        // The bottom layout is re-adapted to the navigation bar on every resume.
        NavigationBarUtils.adaptNavigationBar(binding.bottomSettingLayout.root)
        // 离开页面时未能跳转编辑页，恢复后再跳转
        if (openEditorOnResume) {
            navigateToLineEditor()
        }
    }

    private fun navigateToLineEditor() {
        // Away from the screen, the editor opens on the next onResume instead, and only once.
        openEditorOnResume = !isResumed
        if (openEditorOnResume) return
        // Reached only when resumed, which also leaves openEditorOnResume false so onResume does
        // not navigate again.
        findNavController().navigate(R.id.action_showPictureFragment_to_lineEditorFragment)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onViewCreated.
        outState.putParcelable("camera_uri", cameraUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A camera still open when the activity was recreated answers for this uri.
        savedInstanceState?.let { cameraUri = it.getParcelable("camera_uri") }
        binding.backIcon.setOnClickListener {
            requireActivity().finish()
        }
        // Resets any earlier animation before loading the loading asset; showLoading plays it.
        binding.eavLoading.clearAnimation()
        binding.eavLoading.setAnimation("json/loading_night.json")
        // The DataStore read suspends, so it runs on IO, tied to the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            getDataStoreValues()
        }
        observeBitmap()

        // False means no portrait was found in the picture; the dialog itself checks
        // dontShowAgain.
        mainViewModel.hasPortraitLive.observe(viewLifecycleOwner) { hasPortrait ->
            if (!hasPortrait) {
                showNoPortraitDialog()
            }
        }

        // First step of the chain: when the scan ends, the blur view takes lineBitmap at scale 1,
        // and the mask darkens from 0.4 to 0.6 over 500 ms.
        binding.aodPicAnalysing.setAnimListener(object : AnimationListener {
            override fun onAnimationEnd(viewName: String) {
                binding.lineBlurView.visibility = View.VISIBLE
                binding.lineBlurView.setBitmap(lineBitmap, 1f)
                binding.lineBlurView.startAnim()

                // 0.4 is the alpha that startLineGeneration animated the mask to, so the fade
                // continues from where it was.
                binding.maskBgView.alpha = 0.4f
                binding.maskBgView.animate()
                    .setDuration(500L)
                    .alpha(0.6f)
                    .setInterpolator(LinearInterpolator())
                    .start()
            }
        })

        // Second step: the end of the blur animation opens the editor.
        binding.lineBlurView.setAnimListener(object : AnimationListener {
            override fun onAnimationEnd(viewName: String) {
                navigateToLineEditor()
            }
        })

        binding.bottomSettingLayout.aodCreateButton.setOnClickListener {
            pickedBitmap?.let { startLineGeneration(it) }
        }

        // 线稿生成结果回调
        lineViewModel.resultLive.observe(viewLifecycleOwner) { result ->
            // Back from the editor, the result already played is not played again.
            if (result != null && result === playedResult) return@observe
            // Every new result is recorded, including null, so a later success is never taken as
            // already played.
            playedResult = result
            hideLoading()
            if (result != null) {
                setControlsVisible(false)
                lineBitmap = result.bitmap
                val analysing = binding.aodPicAnalysing
                analysing.visibility = View.VISIBLE
                // The scan view gets the drawing's size before its contour points and before the
                // scan starts.
                analysing.mDrawBitmapHeight = result.bitmap.height
                analysing.mDrawBitmapWidth = result.bitmap.width
                analysing.setContourPoints(result.contourPoints)
                binding.aodPicAnalysing.startScan()
            } else {
                setControlsVisible(true)
                showLineErrorDialog()
            }
        }

        // Back closes the whole activity instead of popping this fragment, and logs an event
        // first.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            StatHelper.trackEvent(requireContext(), "line_generate")
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        _binding = FragmentShowPictureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The views are stopped and their listeners cleared before _binding is set to null,
        // because those callbacks read binding.
        binding.aodPicAnalysing.hide()
        binding.lineBlurView.hide()
        binding.aodPicAnalysing.clearAnimListener()
        binding.lineBlurView.clearAnimListener()
        binding.lineBlurView.clearBitmap()
        binding.ivPicture.setImageBitmap(null)
        _binding = null
        lineBitmap = null
        pickedBitmap = null
    }

    /**
     * A null bitmap means loading failed. For a bitmap, the back arrow's colour is picked from the
     * brightness of the image area under a clock-sized rectangle near the top-left of the screen,
     * assuming the image is centred on screen.
     */
    private fun observeBitmap() {
        mainViewModel.bitmapLive
            .observe(viewLifecycleOwner) { bitmap ->
                pickedBitmap = bitmap
                if (bitmap != null) {
                    binding.ivPicture.setImageBitmap(bitmap)
                    val context = requireContext()
                    mainViewModel.tryCheckBitmapCanUse(context, bitmap)
                    val screenWidthHeight = WindowUtils.getWindowSize(context)
                    val screenWidth = screenWidthHeight.get(0)
                    val screenHeight = screenWidthHeight.get(1)

                    val clockRect = RectF()
                    // Example: on a 1080x2400 screen, left = 54 + aod_clock_dp_20 px and top = 120
                    // + aod_clock_dp_38 px; the box is aod_clock_dp_24 px square.
                    clockRect.left = (screenWidth * 0.05f + resources.getDimensionPixelSize(R.dimen.aod_clock_dp_20)).toFloat()
                    clockRect.top = (screenHeight * 0.05f + resources.getDimensionPixelSize(R.dimen.aod_clock_dp_38)).toFloat()
                    clockRect.right = clockRect.left + resources.getDimensionPixelSize(R.dimen.aod_clock_dp_24)
                    clockRect.bottom = clockRect.top + resources.getDimensionPixelSize(R.dimen.aod_clock_dp_24)

                    val processPicRect = RectF()
                    // Centres the bitmap; a 1080x1920 bitmap on a 1080x2400 screen gives left 0
                    // and top 240. A bitmap larger than the screen gives negative edges.
                    processPicRect.left = ((screenWidth - bitmap.width) * 1f / 2)
                    processPicRect.top = ((screenHeight - bitmap.height) * 1f / 2)
                    processPicRect.right = processPicRect.left + bitmap.width
                    processPicRect.bottom = processPicRect.top + bitmap.height

                    // setIntersect replaces clockRect with the overlap and returns false when
                    // there is none; then the icon stays as it is.
                    if (clockRect.setIntersect(clockRect, processPicRect)) {
                        // 相交
                        clockRect.offset(-processPicRect.left, -processPicRect.top)
                        val isLight = BlurUtil.isLightArea(bitmap, clockRect)
                        updateBackIcon(isLight)
                    }
                } else {
                    showLoadFailDialog()
                }
            }
    }

    private fun updateBackIcon(isLight: Boolean) {
        // A dark arrow on a light background, a light arrow otherwise.
        val resId = if (isLight) R.drawable.aod_black_arrow else R.drawable.aod_white_arrow
        binding.backIcon.setImageResource(resId)
    }

    private fun startLineGeneration(bitmap: Bitmap) {
        //此时线上图loading
        setControlsVisible(false)
        showLoading()
        binding.maskBgView.animate().alpha(0.4f)
            .setDuration(500L)
            .setInterpolator(pathInterpolator)
            .start()
        // The effect engine is initialised with its licence asset before every generation request.
        val effect = ImageEffectProcessor.Companion.getInstance()
        effect.init(requireContext().applicationContext, "assets:/line_engine.lic")
        lineViewModel.createLineBitmap(requireContext(), bitmap)
    }

    private fun showNoPortraitDialog() {
        if (!dontShowAgain) {
            CheckBoxAlertDialogBuilder(requireActivity()).apply {
                setTitle(R.string.aod_pic_no_portrait_message)
                setChecked(false)
                setShowCheckBox(true)
                setCheckBoxText(R.string.aod_dialog_no_more_show)
                // Only a selection reported with which 0 updates the flag.
                setOnSelectedListener { which, isChecked ->
                    if (which == 0) {
                        dontShowAgain = isChecked
                    }
                }
                setPositiveButton(R.string.aod_dialog_rechoose) { dialog, _ ->
                    if (dontShowAgain) {
                        // Only a true value is written, so the stored flag is never set back to
                        // false here.
                        lifecycleScope.launch(Dispatchers.IO) {
                            saveDataStoreValues()
                        }
                    }
                    showSourcePicker()
                    dialog.dismiss()
                }
                setNegativeButton(R.string.aod_dialog_cancel) { dialog, _ ->
                    if (dontShowAgain) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            saveDataStoreValues()
                        }
                    }
                    dialog.dismiss()
                }
            }.show()
        }
    }

    private fun showLoadFailDialog() {
        AlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.aod_pic_load_fail_message)
            setPositiveButton(R.string.aod_dialog_rechoose) { dialog, _ ->
                showSourcePicker()
                dialog.dismiss()
            }
            setNegativeButton(R.string.aod_dialog_cancel) { _, _ ->
                requireActivity().finish()
            }
        }.show()
    }

    private fun showSourcePicker() {
        // Index 0 is the gallery and index 1 the camera, matching the checks in the item listener.
        val items = arrayOf<CharSequence>(getString(R.string.gallery), getString(R.string.take_camera))
        AlertDialogBuilder(requireActivity(), R.style.COUIAlertDialog_Bottom).apply {
            setItems(items) { _, which ->
                if (which == 0) {
                    pickImageLauncher.launch("image/*")
                } else if (which == 1) {
                    // Camera shots go to filesDir/camera, each named by the current time in
                    // milliseconds.
                    val dir = File(requireContext().filesDir, "camera")
                    if (!dir.exists()) dir.mkdir()
                    val file = File(dir, System.currentTimeMillis().toString() + ".jpg")
                    // The authority string must match a FileProvider the app declares, or
                    // getUriForFile throws.
                    val uri = FileProvider.getUriForFile(requireContext(), "com.oplus.portrait.fileprovider", file)
                    cameraUri = uri
                    takePictureLauncher.launch(uri)
                }
            }
            setNegativeButton(R.string.aod_dialog_cancel) { dialog, _ ->
                dialog.dismiss()
                // If no picture was ever shown, cancelling leaves nothing to work on, so the
                // activity closes.
                if (binding.ivPicture.drawable == null) {
                    requireActivity().finish()
                }
            }
            // Back or tapping outside is handled like the cancel button.
            setOnCancelListener {
                it.dismiss()
                if (binding.ivPicture.drawable == null) {
                    requireActivity().finish()
                }
            }
        }.show()
    }

    private fun showLineErrorDialog() {
        AlertDialogBuilder(requireActivity()).apply {
            setTitle(R.string.aod_portrait_to_line_error_title)
            setMessage(R.string.aod_portrait_to_line_error_message)
            setPositiveButton(R.string.aod_dialog_rechoose) { dialog, _ ->
                showSourcePicker()
                dialog.dismiss()
            }
            setNegativeButton(R.string.aod_dialog_cancel) { _, _ ->
                StatHelper.trackEvent(requireActivity(), "error")
                requireActivity().finish()
            }
        }.show()
    }

    private fun showLoading() {
        // INVISIBLE in hideLoading keeps the view's layout space, so toggling does not shift other
        // views.
        binding.eavLoading.playAnimation()
        binding.eavLoading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.eavLoading.pauseAnimation()
        binding.eavLoading.visibility = View.INVISIBLE
    }

    //本地数据存储
    private suspend fun getDataStoreValues() {
        // first() reads one snapshot instead of collecting updates; a missing key counts as false.
        DataStoreProvider
            .getDataStore(requireContext())
            .data
            .first().apply {
                dontShowAgain = this[DataStoreKeys.noPortraitDialogHiddenKey] ?: false
            }
    }

    private suspend fun saveDataStoreValues() {
        // edit writes the change to the stored preferences in one transaction.
        DataStoreProvider.getDataStore(requireContext()).edit { preferences ->
            preferences[DataStoreKeys.noPortraitDialogHiddenKey] = dontShowAgain
        }
    }

    /**
     * False hides the controls and makes them unclickable, and shows the mask at alpha 0 so later
     * animations can fade it in; true hides the mask again.
     */
    private fun setControlsVisible(enabled: Boolean) {
        binding.bottomSettingLayout.aodCreateButton.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        binding.bottomSettingLayout.aodCreateButton.isClickable = enabled
        binding.backIcon.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        binding.backIcon.isClickable = enabled
        if (!enabled) {
            binding.maskBgView.visibility = View.VISIBLE
            binding.maskBgView.alpha = 0f
        } else {
            binding.maskBgView.visibility = View.INVISIBLE
        }
    }
}
