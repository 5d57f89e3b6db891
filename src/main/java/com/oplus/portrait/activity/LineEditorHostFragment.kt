/*
 * Builds the line editor and wires it to the activity-scoped CreateLineBitmapViewModel. The
 * selected tab decides which of three child pages shows and whether LineWipeView accepts erasing.
 * The result and bitmap streams set the view's bitmap, and erase actions are forwarded to it. Each
 * style change updates the tab colours and renders the current line bitmap again on a worker. The
 * binding lives only from onCreateView to onDestroyView.
 */
package com.oplus.portrait.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import app.aod.panel.EditorTabAdapter
import app.effect.ImageEffectProcessor
import app.lineeditor.ColorEditorFragment
import app.lineeditor.EraseEditorFragment
import app.lineeditor.StyleEditorFragment
import app.portrait.activity.CreateLineBitmapViewModel

import com.oplus.portrait.R
import com.oplus.portrait.databinding.FragmentLineEditorBinding

/**
 * The line editor: the line art in LineWipeView above the colour, style and erase pages, of which
 * the tabs show one at a time.
 */
class LineEditorHostFragment : Fragment() {

    /**
     * Null outside the view's lifetime; onDestroyView clears it so the fragment doesn't keep the
     * old view tree.
     */
    private var _binding: FragmentLineEditorBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView; the observers below use
     * viewLifecycleOwner, so they stop before that.
     */
    private val binding: FragmentLineEditorBinding get() = _binding!!

    /**
     * Scoped to the activity, so this screen and the pages share the same tab, bitmaps and style.
     */
    private val viewModel: CreateLineBitmapViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLineEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pages are added once; the child fragment manager keeps them across view rebuilds.
        if (childFragmentManager.findFragmentByTag("0") == null) {
            // commitNow makes the pages exist before the tab observer below lists
            // childFragmentManager.fragments.
            childFragmentManager.commitNow {
                // The tags are the tab indexes as strings, matched against tab.toString(); tab 2
                // shows the erase page, for example.
                add(R.id.fcv_editor, ColorEditorFragment(), "0")
                add(R.id.fcv_editor, StyleEditorFragment(), "1")
                add(R.id.fcv_editor, EraseEditorFragment(), "2")
            }
        }
        val tabAdapter = EditorTabAdapter(viewModel)
        binding.lineStyleTab.adapter = tabAdapter
        // Returns true for every item, so each click counts as handled even when it is not next.
        binding.lineStyleToolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.next) {
                findNavController().navigate(R.id.action_lineEditorFragment_to_adjustEffectFragment)
            }
            true
        }

        viewModel.selectedTabLive.observe(viewLifecycleOwner) { tab ->
            binding.lineWipeView.wipeEnable = tab == 2
            childFragmentManager.commit {
                // Each child page is shown or hidden, so only the one tagged with the tab is
                // visible; a tab with no matching tag hides all of them.
                for (page in childFragmentManager.fragments) {
                    if (page.tag == tab.toString()) show(page) else hide(page)
                }
            }
        }

        val showLine = Observer<Any?> {
            // bitmapLive takes precedence over the result's bitmap; one observer on both streams
            // re-reads both whenever either changes.
            binding.lineWipeView.bitmap = viewModel.bitmapLive.value ?: viewModel.resultLive.value?.bitmap
        }
        viewModel.resultLive.observe(viewLifecycleOwner, showLine)
        viewModel.bitmapLive.observe(viewLifecycleOwner, showLine)

        viewModel.eraseActionLive.observe(viewLifecycleOwner) { action ->
            binding.lineWipeView.onControllerAction(action)
        }

        // A new style or colour is rendered from the line bitmap off the main thread.
        viewModel.effectLive.observe(viewLifecycleOwner) { style ->
            tabAdapter.setGradientColors(style.startColor, style.endColor)
            // With no current line bitmap only the tab colours change.
            val line = viewModel.currentBitmap ?: return@observe
            // Taken on the main thread, where requireContext is still valid, before the work moves
            // to the worker.
            val context = requireContext().applicationContext
            viewModel.runOnWorker {
                // A null render leaves the shown bitmap as it is.
                ImageEffectProcessor.Companion.getInstance().renderStyled(line, style)?.let {
                    viewModel.setNewEffectLineBitmap(context, it)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
