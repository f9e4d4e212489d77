// Stand-in for CZXing (me.devilsen.czxing.code.CodeResult), written from this app's calls: the text
// of a decoded code.
package me.devilsen.czxing.code;

public class CodeResult {
    private final String text;

    public CodeResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
