// tk(text, tkk): the token Google's translate_a/single?client=t asks for, computed from the UTF-8
// bytes of text and the page's key tkk ("a.b"). Returns "x.y" as a string.

// Applies the steps of rule, three characters each: "+" adds / "^" xors the value with itself
// shifted right ("+") or left ("-") by the digit or letter (a = 10 ...) that follows.
function tkMix(value, rule) {
    for (var i = 0; i < rule.length - 2; i += 3) {
        var s = rule.charAt(i + 2);
        var shift = s >= "a" ? s.charCodeAt(0) - 87 : Number(s);
        var moved = rule.charAt(i + 1) == "+" ? value >>> shift : value << shift;
        value = rule.charAt(i) == "+" ? (value + moved) & 4294967295 : value ^ moved;
    }
    return value;
}

// The UTF-8 bytes of a string (surrogate pairs become one 4-byte sequence).
function tkBytes(text) {
    var bytes = [];
    for (var i = 0; i < text.length; i++) {
        var c = text.charCodeAt(i);
        if (c < 0x80) {
            bytes.push(c);
        } else if (c < 0x800) {
            bytes.push((c >> 6) | 0xc0, (c & 0x3f) | 0x80);
        } else if ((c & 0xfc00) == 0xd800 && i + 1 < text.length && (text.charCodeAt(i + 1) & 0xfc00) == 0xdc00) {
            c = 0x10000 + ((c & 0x3ff) << 10) + (text.charCodeAt(++i) & 0x3ff);
            bytes.push((c >> 18) | 0xf0, ((c >> 12) & 0x3f) | 0x80, ((c >> 6) & 0x3f) | 0x80, (c & 0x3f) | 0x80);
        } else {
            bytes.push((c >> 12) | 0xe0, ((c >> 6) & 0x3f) | 0x80, (c & 0x3f) | 0x80);
        }
    }
    return bytes;
}

function tk(text, tkk) {
    var parts = String(tkk).split(".");
    var high = Number(parts[0]) || 0;
    var low = Number(parts[1]) || 0;
    var bytes = tkBytes(String(text));
    var value = high;
    for (var i = 0; i < bytes.length; i++) {
        value = tkMix(value + bytes[i], "+-a^+6");
    }
    value = tkMix(value, "+-3^+b+-f");
    value ^= low;
    if (value < 0) {
        value = (value & 2147483647) + 2147483648;
    }
    value %= 1000000;
    return String(value + "." + (value ^ high));
}
