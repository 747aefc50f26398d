/*
 * A custom View that draws text on a fixed grid: every character takes one square cell as wide as
 * a measured full-width glyph, leftover row width is split into equal gaps, and rows are separated
 * by lineSpacing. onMeasure chooses the width and calls layoutText, which cleans the text and
 * computes cells per line and the line count. measureHeight then sizes the view for maxLines, or
 * for all lines when maxLines is 0. onDraw walks the same grid, and when ellipsized is set it
 * draws "..." in the last cell of the last allowed line and stops there. setContent and
 * setMaxLines start a new layout pass.
 */
package com.brimebex.buyer.ui.main.lvdatong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.brimebex.buyer.R;

import java.util.regex.Pattern;

public class MyAlignTextView extends View {

    /**
     * 画笔设置
     */
    private TextPaint paint = new TextPaint();

    /**
     * 字符间隙
     */
    private float charGap;

    /**
     * 行间距
     */
    private float lineSpacing;

    /**
     * 最大行数
     */
    private int maxLines;

    /**
     * 文本是否在末尾截断
     */
    private boolean ellipsized;

    /**
     * 字符数组
     */
    private char[] chars;

    /**
     * 内容
     */
    private String content;

    /**
     * 控件测量宽度
     */
    private int viewWidth;

    /**
     * 控件测量高度
     */
    private int contentHeight;

    /**
     * 文本总行数
     */
    private int lineCount;

    /**
     * 每行字符数
     */
    private int charsPerLine;

    /**
     * 单个字符宽度(像素尺寸)
     */
    private int charWidth;


    public MyAlignTextView(Context context) {
        this(context,null);
    }

    public MyAlignTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyAlignTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are read by raw position in the R.styleable.myAlignText array, so any change to
        // that styleable's attributes can shift which value each index returns.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.myAlignText);
        int textColor = ta.getColor(4, Color.BLACK);     //文字颜色
        lineSpacing = ta.getDimension(2,0);           //行间距
        maxLines = ta.getInteger(3, 0);                  //最大行数
        // getDimension returns pixels, so the fallback of 18 means 18px.
        float textSize = ta.getDimension(5, 18);         //文字大小
        ellipsized = ta.getBoolean(1, false);           //是否在末尾截断
        content = ta.getString(0);                        //原始内容
        ta.recycle();
        //设置画笔
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        //测量文本宽度
        if(widthSpecMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSpecSize;
        } else if(widthSpecMode == MeasureSpec.UNSPECIFIED && !TextUtils.isEmpty(content)) {
            // The whole cleaned text is sized to fit on one line; for example, a 40px cell and 12
            // cleaned characters give a width of 480. The cast to int happens before the
            // multiplication.
            viewWidth = (int)paint.measureText("一") * Math.max(1, cleanText(content).length());
        } else {
            // AT_MOST takes the full available size. UNSPECIFIED with empty content also lands
            // here.
            viewWidth = widthSpecSize;
        }

        //切分文本(渲染所需数据)
        if(!TextUtils.isEmpty(content)){
            // This must run before measureHeight because it sets charWidth and lineCount. With
            // empty content those keep their old values, and contentHeight is forced to 0 below.
            layoutText(content);
        }

        //测量文本高度 (根据最大显示行数和maxLines测量高度)
        if(maxLines != 0){
            measureHeight(maxLines);
        }else{
            measureHeight(lineCount);
        }

        //空内容测量
        if(TextUtils.isEmpty(content)){
            contentHeight = 0;
        }

        setMeasuredDimension(viewWidth,contentHeight);
    }

    /**
     * Trace with a 40px cell and 10px spacing: 3 lines give 120 + ((3+1)/2 = 2) × 10 = 140. 2
     * lines give 80 + ((2+1)/2 = 1) × 10 + 5 = 95, because the integer division needs the extra
     * half spacing on even counts.
     */
    private void measureHeight(int lineCount){
        if(lineCount % 2 == 0){
            contentHeight = (int)(lineCount * charWidth + (lineCount + 1) / 2 * lineSpacing + lineSpacing / 2f);
        }else{
            contentHeight = (int)(lineCount * charWidth + (lineCount + 1) / 2 * lineSpacing);
        }
    }

    /**
     * 切分文本(渲染所需数据)
     * @param content
     */
    private void layoutText(CharSequence content){
        //计算单个字符宽度及每行显示的字符数
        charWidth = (int)paint.measureText("一");
        // Integer division. For example, a width of 500 with a 40px cell gives 12 cells per line
        // and leaves 20px for gaps.
        charsPerLine = viewWidth / charWidth;

        //切字符并计算总行数
        String noDivContent = cleanText(content.toString());
        chars = noDivContent.toCharArray();
        // Otherwise the line count is rounded up: 25 characters at 12 per line give 25/12 = 2 with
        // a remainder of 1, so 3 lines. Exactly 12 characters give 1 line.
        if(chars.length < charsPerLine){
            lineCount = 1;
        }else{
            float currentLineCount = (float)(chars.length / charsPerLine);
            lineCount = chars.length % charsPerLine == 0 ? (int)currentLineCount : (int)currentLineCount + 1;
        }

        //对比设置的行数显示和计算出来的行数
        if(lineCount < maxLines){
            maxLines = lineCount;
            ellipsized = false;
        }

        /**
         * 计算字符间距
         * 调用measureText测量字符实际宽度，差值除以n算出字符间距
         */
        float space = viewWidth - (paint.measureText("一") * charsPerLine);
        if(space >= 0){
            charGap = space / (charsPerLine + 1);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int index = 0;
        // Rows count from 1 so that line × (charWidth + lineSpacing/2) is the baseline of that
        // row; with the example, row 1 sits at 45.
        for (int line = 1; line < lineCount + 1; line++) {
            for (int col = 0; col < charsPerLine; col++) {
                if(index < chars.length){
                    //可设置截断时,判断是否画截断符
                    if(ellipsized){
                        // Passing maxLines (1) as the row makes the first row count as the last
                        // allowed one.
                        if(maxLines == 1){
                            if(drawCharOrEllipsis(canvas, index, maxLines, col))
                                return;
                        }else{
                            if(drawCharOrEllipsis(canvas, index, line, col))
                                return;
                        }
                    }else{
                        canvas.drawText(String.valueOf(chars[index]),col * (charWidth + charGap),line * (charWidth + lineSpacing / 2f),paint);
                    }
                }
                // The index keeps advancing after the text runs out, so the cells left over in the
                // last row stay empty.
                index ++;
            }
        }
    }

    /**
     * Returns true once "..." replaces the last cell of row maxLines, which tells onDraw to stop.
     * With 12 cells per line and maxLines 2, characters 0 to 22 are drawn and index 23 becomes
     * "...".
     */
    private boolean drawCharOrEllipsis(Canvas canvas,int index, int line, int col){
        if(line == maxLines && col == charsPerLine - 1){
            canvas.drawText("...",col * (charWidth + charGap),line * (charWidth + lineSpacing / 2f),paint);
            return true;
        }else{
            canvas.drawText(String.valueOf(chars[index]),col * (charWidth + charGap),line * (charWidth + lineSpacing / 2f),paint);
            return false;
        }
    }

    /**
     * 清洗文本内容
     * @param content
     * @return
     */
    private String cleanText(String content) {

        //中文【】换成[]
        String dirtyText = content.replaceAll("\u3010", "[").replaceAll("\u3011", "]");
        //中文！换成 !
        dirtyText = dirtyText.replaceAll("\uFF01", "!");
        //去掉换行符
        dirtyText = dirtyText.replace("\n", "");
        //去掉『』
        dirtyText = Pattern.compile("[『』]").matcher(dirtyText).replaceAll("").trim();
        // The same cleaning is used for the UNSPECIFIED width estimate and in layoutText, so the
        // width and the line count are based on identical text. trim also removes leading and
        // trailing whitespace.
        return dirtyText;
    }


    /**
     * This holds the value from the last layout pass and is 0 before the first measure.
     */
    public int getLinesNum(){
        return lineCount;
    }

    public void setMaxLines(int maxLines){
        // The result depends on lineCount from the last layout, so call this after the content has
        // been measured. With 5 lines, setMaxLines(3) turns on the ellipsis and keeps 3.
        // setMaxLines(7) turns it off and clamps the limit to 5.
        if(maxLines != this.lineCount && this.lineCount >= maxLines){
            this.ellipsized = true;
        }else{
            this.ellipsized = false;
        }
        if(this.lineCount < maxLines){
            this.maxLines = this.lineCount;
        }else{
            this.maxLines = maxLines;
        }
        // The new layout pass reruns onMeasure and layoutText before the redraw.
        requestLayout();
        invalidate();
    }

    public int getMaxLines(){
        return maxLines;
    }

    public void setContent(CharSequence content) {
        // Null or empty input is ignored, so the previous content stays on screen.
        if (!TextUtils.isEmpty(content)) {
            this.content = content.toString();
            requestLayout();
            invalidate();
        }
    }
}
