/*
 * Builds the subtitle editing panel inside the stub-inflated layout. It holds a text entry with an
 * add button, a row of font swatches, fill and stroke color swatches, and two size sliders. Every
 * control forwards its value, together with selectedPosition, to callback through setValue or
 * updateValue. Both fields are set from outside this class. The property initializers read
 * rootView before the init block runs, so the stub is inflated during construction.
 */
package video.edit.tabs

import android.content.Context
import android.graphics.Typeface
import android.os.Environment
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import java.io.File
import mah.production.ve.plugin.menu.VideoEditMenuPlugin
import mah.production.ve_gif.R

class SubtitleMenu(type: VideoEditMenuPlugin.MenuTab,
                   tabView: View,
                   view: ViewStub,
                   plugin: VideoEditMenuPlugin) : BaseMenuTab(type,tabView,view) {

    val context = tabView.context
    val addSubtitleButton = rootView.findViewById<View>(R.id.addSubtitle)
    val subtitleInput = rootView.findViewById<EditText>(R.id.subtitleEt)
    val fontContainer = rootView.findViewById<LinearLayout>(R.id.fontWrapper)
    val colorContainer = rootView.findViewById<LinearLayout>(R.id.colorWrapper)
    val strokeColorContainer = rootView.findViewById<LinearLayout>(R.id.colorStokeWrapper)
    val sizeSeekBar = rootView.findViewById<RangeSeekBar>(R.id.rangeSeekBarSize)
    val strokeSizeSeekBar = rootView.findViewById<RangeSeekBar>(R.id.rangeSeekBarSizeStroke)

    val textTab = rootView.findViewById<TextView>(R.id.menuText)
    val strokeTab = rootView.findViewById<TextView>(R.id.menuStroke)
    val textPanel = rootView.findViewById<View>(R.id.textWrapper)
    val strokePanel = rootView.findViewById<View>(R.id.strokeWrapper)
    val clearButton = rootView.findViewById<View>(R.id.clearStoke)

    /**
     * -1 means no item is chosen. This class never assigns the field, so the owner must set it. It
     * is passed unchanged to every callback call.
     */
    var selectedPosition = -1
    /**
     * Stays null until set from outside. While it is null, the safe calls drop every click and
     * drag without effect.
     */
    var callback : ParamSink? = null

    /**
     * Adds one swatch showing textRes, or the select_font string when textRes is null, drawn in
     * the font itself. text appears only in the long-press toast. A click sends the font path, or
     * null for the default typeface. If the typeface cannot be built from the file, the exception
     * skips addView, so a bad font file leaves no swatch.
     */
    fun addFontView(plugin: VideoEditMenuPlugin, fontFile : File?, text : String, textRes : Int?){
        val textView = TextView(plugin.context)

        textView.setText(if(textRes == null) R.string.select_font else textRes)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12f)
        textView.gravity = Gravity.CENTER
        textView.setBackgroundResource(R.color.black_700)
        try {
            textView.typeface = if(fontFile == null) Typeface.DEFAULT else Typeface.createFromFile(fontFile.absolutePath)
            val lp = LinearLayout.LayoutParams(textView.context.dp2px(60), textView.context.dp2px(30))
            fontContainer.addView(textView,lp)
            textView.setOnClickListener {
                callback?.setValue(selectedPosition,fontFile?.absolutePath)
            }
            textView.setOnLongClickListener {
                Toast.makeText(context,text, Toast.LENGTH_SHORT).show()
                true
            }
        }catch (e: Throwable){
            e.printStackTrace()
        }
    }


    /**
     * Scans only the directory's own entries, not subdirectories. listFiles returns null for a
     * missing or non-directory path, and then nothing is added. The extension check ignores case,
     * so a file ending in FONT.TTF is also accepted.
     */
    fun loadFonts(fontDir : File, plugin: VideoEditMenuPlugin){
        fontDir.listFiles()?.forEach {
            val filename = it.name
            if(filename.endsWith(".ttf", true) || filename.endsWith(".otf", true) || filename.endsWith(".ttc", true)){
                addFontView(plugin,it,filename,null)
            }
        }
    }

    init {
        addSubtitleButton.setOnClickListener{
            val text = subtitleInput.text.toString()
            // An empty input sends nothing and leaves the keyboard open.
            if(text.isNotEmpty()) {
                callback?.updateValue(selectedPosition,text)
                val activity = plugin.activity
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                activity.window.currentFocus?.let { focused ->
                    inputMethodManager.hideSoftInputFromWindow(focused.windowToken, 0)
                }
            }
            // Clicks the first font swatch, which is the system font added before any loaded
            // files. As a result, setValue receives a null font path for the selected item.
            if(selectedPosition != -1){
                try{
                    fontContainer.getChildAt(0).performClick()
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
        }
        // The system font is added first so that it sits at index 0 of fontContainer, which the
        // add button relies on.
        val systemFont = context.resources.getString(R.string.system_font)
        addFontView(plugin,null,systemFont,R.string.system_font)
        loadFonts(File(Environment.getExternalStorageDirectory(),"JJ/font/"),plugin)
        loadFonts(File(context.externalCacheDir,"font/"),plugin)


        // Adds one 20x30 dp swatch per palette entry. The color resource id itself is what gets
        // sent to updateValue.
        ColorPalette.colors.forEach { color ->
            val textView = TextView(plugin.context)
            textView.setBackgroundResource(color)
            val lp = LinearLayout.LayoutParams(textView.context.dp2px(20), textView.context.dp2px(30))
            colorContainer.addView(textView,lp)
            textView.setOnClickListener {
                callback?.updateValue(selectedPosition,color)
            }
        }

        // Uses the same palette for stroke color, but reports the choice through setValue.
        ColorPalette.colors.forEach { color ->
            val textView = TextView(plugin.context)
            textView.setBackgroundResource(color)
            val lp = LinearLayout.LayoutParams(textView.context.dp2px(20), textView.context.dp2px(30))
            strokeColorContainer.addView(textView,lp)
            textView.setOnClickListener {
                callback?.setValue(selectedPosition, color)
            }
        }

        //text size
        sizeSeekBar.setRange(1f, 100f, sizeSeekBar.minInterval)
        // The progress is set before the listener is attached, so this initial value of 30 is not
        // sent to callback.
        sizeSeekBar.setProgress(30f)
        sizeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar, min: Float, max: Float, isFromUser: Boolean) {
                // Only the left thumb value is forwarded, and max is ignored.
                callback?.setValue(selectedPosition,min)
            }
            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }
        })

        // The stroke size also spans 1 to 100, starts at 10, and reports through updateValue.
        strokeSizeSeekBar.setRange(1f, 100f, strokeSizeSeekBar.minInterval)
        strokeSizeSeekBar.setProgress(10f)
        strokeSizeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar, min: Float, max: Float, isFromUser: Boolean) {
                callback?.updateValue(selectedPosition,min)
            }
            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }
        })

        // The text panel starts visible and the stroke panel hidden, so only one of them shows at
        // a time.
        strokePanel.visibility = View.GONE
        textTab.setOnClickListener {
            textPanel.visibility = View.VISIBLE
            strokePanel.visibility = View.GONE
            textTab.setTextColorC(R.color.colorAccent)
            strokeTab.setTextColorC(R.color.white)
        }
        strokeTab.setOnClickListener {
            textPanel.visibility = View.GONE
            strokePanel.visibility = View.VISIBLE
            textTab.setTextColorC(R.color.white)
            strokeTab.setTextColorC(R.color.colorAccent)
        }

        clearButton.setOnClickListener {
            // Passes only the position, with no value.
            callback?.setValue(selectedPosition)
        }
    }
}
