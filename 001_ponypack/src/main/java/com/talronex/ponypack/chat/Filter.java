/*
 * Rewrites each player chat message by running it through a long fixed sequence of
 * regular-expression replacements that swap whole words for themed counterparts wrapped in
 * Minecraft § formatting codes. The single handler reads the message from the event, applies one
 * pattern, writes the result back, and repeats, so each step sees the output of every step before
 * it and the event ends up holding the final text. Most words get four lines whose patterns match
 * the first two letters case-sensitively and the rest in any case, which lets each output copy the
 * casing of those two letters. Nothing is stored between messages; the event is the only data
 * touched.
 */
package com.talronex.ponypack.chat;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Has no fields, so one instance can handle every chat event and nothing carries over from one
 * message to the next.
 */
public class Filter implements Listener{
    
    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        // Longer word forms are replaced before their shorter stems.
        event.setMessage(event.getMessage().replaceAll("\\bAM(?ism)ERICAN\\b", "§aAMAREICAN§f"));
        // The four lines of a group differ only in the case of the first two letters: upper-upper,
        // upper-lower, lower-upper, lower-lower. For example, "American" has the exact prefix
        // "Am", and "erican" matches in any case, so it becomes "§aAmareican§f". "AMerican" is
        // caught one line earlier and gives the all-caps form, and "aMERICAN" falls to the next
        // line.
        event.setMessage(event.getMessage().replaceAll("\\bAm(?ism)erican\\b", "§aAmareican§f"));
        event.setMessage(event.getMessage().replaceAll("\\baM(?ism)ERICAN\\b", "§aaMAREICAN§f"));
        event.setMessage(event.getMessage().replaceAll("\\bam(?ism)erican\\b", "§aamareican§f"));
        
        // The trailing \b stops the shorter word from matching inside a longer one: in "Americans"
        // the s after "America" is a word character, so no line here fires. Each output starts
        // with §a. § is not a word character but the code letter is, so later patterns read the
        // replaced word as "aAmareica" and no \b-anchored pattern can match it again.
        event.setMessage(event.getMessage().replaceAll("\\bAM(?ism)ERICA\\b", "§aAMAREICA§f"));
        event.setMessage(event.getMessage().replaceAll("\\bAm(?ism)erica\\b", "§aAmareica§f"));
        event.setMessage(event.getMessage().replaceAll("\\baM(?ism)ERICA\\b", "§aaMAREICA§f"));
        event.setMessage(event.getMessage().replaceAll("\\bam(?ism)erica\\b", "§aamareica§f"));
        
        // Two source words share one set of outputs; this group and the next both produce the same
        // four casings of the same word.
        event.setMessage(event.getMessage().replaceAll("\\bAN(?ism)YBODY\\b", "§aANYPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bAn(?ism)ybody\\b", "§aAnypony§f"));
        event.setMessage(event.getMessage().replaceAll("\\baN(?ism)YBODY\\b", "§aaNYPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\ban(?ism)ybody\\b", "§aanypony§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bAN(?ism)YONE\\b", "§aANYPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bAn(?ism)yone\\b", "§aAnypony§f"));
        event.setMessage(event.getMessage().replaceAll("\\baN(?ism)YONE\\b", "§aaNYPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\ban(?ism)yone\\b", "§aanypony§f"));
        
        // \b on both sides confines matches to whole words. "class" is left alone because a letter
        // comes before the match, and "assess" is left alone because a letter follows the first
        // five characters.
        event.setMessage(event.getMessage().replaceAll("\\bAS(?ism)SHOLE\\b", "§aFLANKHOLE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bAs(?ism)shole\\b", "§aFlankhole§f"));
        event.setMessage(event.getMessage().replaceAll("\\baS(?ism)SHOLE\\b", "§afLANKHOLE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bas(?ism)shole\\b", "§aflankhole§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bAS(?ism)SES\\b", "§aFLANKS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bAs(?ism)ses\\b", "§aFlanks§f"));
        event.setMessage(event.getMessage().replaceAll("\\baS(?ism)SES\\b", "§afLANKS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bas(?ism)ses\\b", "§aflanks§f"));
        
        // Only the bare three-letter word reaches this group; its plural and the longer compound
        // were already handled as separate whole words.
        event.setMessage(event.getMessage().replaceAll("\\bAS(?ism)S\\b", "§aFLANK§f"));
        event.setMessage(event.getMessage().replaceAll("\\bAs(?ism)s\\b", "§aFlank§f"));
        event.setMessage(event.getMessage().replaceAll("\\baS(?ism)S\\b", "§afLANK§f"));
        event.setMessage(event.getMessage().replaceAll("\\bas(?ism)s\\b", "§aflank§f"));
        
        // The plural and singular are separate groups because a trailing \b keeps the singular
        // pattern from matching the first letters of the plural.
        event.setMessage(event.getMessage().replaceAll("\\bBI(?ism)TCHES\\b", "§aTWITCHES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBi(?ism)tches\\b", "§aTwitches§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbI(?ism)TCHES\\b", "§atWITCHES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbi(?ism)tches\\b", "§atwitches§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bBI(?ism)TCH\\b", "§aTWITCH§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBi(?ism)tch\\b", "§aTwitch§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbI(?ism)TCH\\b", "§atWITCH§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbi(?ism)tch\\b", "§atwitch§f"));
        
        // Each form gets a prefix in the output, so the replacement is longer than the input; the
        // message can grow with every match.
        event.setMessage(event.getMessage().replaceAll("\\bBO(?ism)NERS\\b", "§aWINGBONERS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBo(?ism)ners\\b", "§aWingboners§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbO(?ism)NERS\\b", "§awINGBONERS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbo(?ism)ners\\b", "§awingboners§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bBO(?ism)NER\\b", "§aWINGBONER§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBo(?ism)ner\\b", "§aWingboner§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbO(?ism)NER\\b", "§awINGBONER§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbo(?ism)ner\\b", "§awingboner§f")); 
        
        // Here both lowercase-first lines give an all-lowercase output, unlike most groups, where
        // the lower-upper line keeps the remaining capitals.
        event.setMessage(event.getMessage().replaceAll("\\bBO(?ism)YFRIENDS\\b", "§aCOLTFRIENDS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBo(?ism)yfriends\\b", "§aColtfriends§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbO(?ism)YFRIENDS\\b", "§acoltfriends§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbo(?ism)yfriends\\b", "§acoltfriends§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bBO(?ism)YFRIEND\\b", "§aCOLTFRIEND§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBo(?ism)yfriend\\b", "§aColtfriend§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbO(?ism)YFRIEND\\b", "§acOLTFRIEND§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbo(?ism)yfriend\\b", "§acoltfriend§f"));
        
        // These lines run before the compound words further down, but \b still protects them: in
        // "cowboys" the w sits before the b, so there is no boundary and the compound survives for
        // its own group.
        event.setMessage(event.getMessage().replaceAll("\\bBO(?ism)YS\\b", "§aCOLTS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBo(?ism)ys\\b", "§aColts§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbO(?ism)YS\\b", "§acOLTS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbo(?ism)ys\\b", "§acolts§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bBO(?ism)Y\\b", "§aCOLT§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBo(?ism)y\\b", "§aColt§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbO(?ism)Y\\b", "§acOLT§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbo(?ism)y\\b", "§acolt§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bBR(?ism)O(?-ism) FI(?ism)ST\\b", "§aBRO HOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBR(?ism)O(?-ism) Fi(?ism)st\\b", "§aBRO Hoof§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBR(?ism)O(?-ism) fI(?ism)ST\\b", "§aBRO hOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBR(?ism)O(?-ism) fi(?ism)st\\b", "§aBRO hoof§f"));
        
        // Sixteen lines per separator cover the four casings of the first letter pair crossed with
        // the four casings of the second. For "Bro Fist", "Br" picks this block and "Fi" picks the
        // second line, giving "Bro Hoof".
        event.setMessage(event.getMessage().replaceAll("\\bBr(?ism)o(?-ism) FI(?ism)ST\\b", "§aBro HOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBr(?ism)o(?-ism) Fi(?ism)st\\b", "§aBro Hoof§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBr(?ism)o(?-ism) fI(?ism)ST\\b", "§aBro hOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBr(?ism)o(?-ism) fi(?ism)st\\b", "§aBro hoof§f"));
        
        // Same layout for an exact lower-upper prefix; only the output's first word changes.
        event.setMessage(event.getMessage().replaceAll("\\bbR(?ism)O(?-ism) FI(?ism)ST\\b", "§abRO HOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbR(?ism)O(?-ism) Fi(?ism)st\\b", "§abRO Hoof§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbR(?ism)O(?-ism) fI(?ism)ST\\b", "§abRO hOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbR(?ism)O(?-ism) fi(?ism)st\\b", "§abRO hoof§f"));
        
        // All-lowercase prefix block; "bro fist" lands on the last line and stays all lowercase.
        event.setMessage(event.getMessage().replaceAll("\\bbr(?ism)o(?-ism) FI(?ism)ST\\b", "§abro HOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbr(?ism)o(?-ism) Fi(?ism)st\\b", "§abro Hoof§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbr(?ism)o(?-ism) fI(?ism)ST\\b", "§abro hOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbr(?ism)o(?-ism) fi(?ism)st\\b", "§abro hoof§f"));
        
        // The hyphen is a literal character outside any class, so exactly one hyphen must join the
        // parts; exactly one space is likewise needed in the blocks above.
        event.setMessage(event.getMessage().replaceAll("\\bBR(?ism)O(?-ism)-FI(?ism)ST\\b", "§aBRO-HOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBR(?ism)O(?-ism)-Fi(?ism)st\\b", "§aBRO-Hoof§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBR(?ism)O(?-ism)-fI(?ism)ST\\b", "§aBRO-hOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBR(?ism)O(?-ism)-fi(?ism)st\\b", "§aBRO-hoof§f"));
        
        // Mirrors the spaced Br block, keeping the hyphen in the output.
        event.setMessage(event.getMessage().replaceAll("\\bBr(?ism)o(?-ism)-FI(?ism)ST\\b", "§aBro-HOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBr(?ism)o(?-ism)-Fi(?ism)st\\b", "§aBro-Hoof§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBr(?ism)o(?-ism)-fI(?ism)ST\\b", "§aBro-hOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBr(?ism)o(?-ism)-fi(?ism)st\\b", "§aBro-hoof§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bbR(?ism)O(?-ism)-FI(?ism)ST\\b", "§abRO-HOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbR(?ism)O(?-ism)-Fi(?ism)st\\b", "§abRO-Hoof§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbR(?ism)O(?-ism)-fI(?ism)ST\\b", "§abRO-hOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbR(?ism)O(?-ism)-fi(?ism)st\\b", "§abRO-hoof§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bbr(?ism)o(?-ism)-FI(?ism)ST\\b", "§abro-HOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbr(?ism)o(?-ism)-Fi(?ism)st\\b", "§abro-Hoof§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbr(?ism)o(?-ism)-fI(?ism)ST\\b", "§abro-hOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbr(?ism)o(?-ism)-fi(?ism)st\\b", "§abro-hoof§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bBR(?ism)O(?-ism)FI(?ism)ST\\b", "§aBROHOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBR(?ism)O(?-ism)Fi(?ism)st\\b", "§aBROHoof§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBR(?ism)O(?-ism)fI(?ism)ST\\b", "§aBROhOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBR(?ism)O(?-ism)fi(?ism)st\\b", "§aBROhoof§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bBr(?ism)o(?-ism)FI(?ism)ST\\b", "§aBroHOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBr(?ism)o(?-ism)Fi(?ism)st\\b", "§aBroHoof§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBr(?ism)o(?-ism)fI(?ism)ST\\b", "§aBrohOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBr(?ism)o(?-ism)fi(?ism)st\\b", "§aBrohoof§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bbR(?ism)O(?-ism)FI(?ism)ST\\b", "§abROHOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbR(?ism)O(?-ism)Fi(?ism)st\\b", "§abROHoof§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbR(?ism)O(?-ism)fI(?ism)ST\\b", "§abROhOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbR(?ism)O(?-ism)fi(?ism)st\\b", "§abROhoof§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bbr(?ism)o(?-ism)FI(?ism)ST\\b", "§abroHOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbr(?ism)o(?-ism)Fi(?ism)st\\b", "§abroHoof§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbr(?ism)o(?-ism)fI(?ism)ST\\b", "§abrohOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbr(?ism)o(?-ism)fi(?ism)st\\b", "§abrohoof§f"));
        
        // This is a plain four-case group; the output is a single word with no separator.
        event.setMessage(event.getMessage().replaceAll("\\bBU(?ism)TTHURT\\b", "§aSADDLESORE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bBu(?ism)tthurt\\b", "§aSaddlesore§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbU(?ism)TTHURT\\b", "§asADDLESORE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bbu(?ism)tthurt\\b", "§asaddlesore§f"));
        
        // "children" is handled before "child", and \b keeps "child" from matching its first five
        // letters, so each form gets its own output.
        event.setMessage(event.getMessage().replaceAll("\\bCH(?ism)ILDREN\\b", "§aFOALS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bCh(?ism)ildren\\b", "§aFoals§f"));
        event.setMessage(event.getMessage().replaceAll("\\bcH(?ism)ILDREN\\b", "§afOALS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bch(?ism)ildren\\b", "§afoals§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bCH(?ism)ILD\\b", "§aFOAL§f"));
        event.setMessage(event.getMessage().replaceAll("\\bCh(?ism)ild\\b", "§aFoal§f"));
        event.setMessage(event.getMessage().replaceAll("\\bcH(?ism)ILD\\b", "§afOAL§f"));
        event.setMessage(event.getMessage().replaceAll("\\bch(?ism)ild\\b", "§afoal§f"));
        
        // This group runs after the "boy" groups but still sees "cowboys" unchanged, because the
        // start boundary those groups need is missing inside the compound.
        event.setMessage(event.getMessage().replaceAll("\\bCO(?ism)WBOYS\\b", "§aCOWPONIES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bCo(?ism)wboys\\b", "§aCowponies§f"));
        event.setMessage(event.getMessage().replaceAll("\\bcO(?ism)WBOYS\\b", "§acOWPONIES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bco(?ism)wboys\\b", "§acowponies§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bCO(?ism)WBOY\\b", "§aCOWPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bCo(?ism)wboy\\b", "§aCowpony§f"));
        event.setMessage(event.getMessage().replaceAll("\\bcO(?ism)WBOY\\b", "§acOWPONy§f"));
        event.setMessage(event.getMessage().replaceAll("\\bco(?ism)wboy\\b", "§acowpony§f"));
        
        // Two source words map to the same outputs as the group above, so either one reads the
        // same after filtering.
        event.setMessage(event.getMessage().replaceAll("\\bCO(?ism)WGIRLS\\b", "§aCOWPONIES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bCo(?ism)wgirls\\b", "§aCowponies§f"));
        event.setMessage(event.getMessage().replaceAll("\\bcO(?ism)WGIRLS\\b", "§acOWPONIES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bco(?ism)wgirls\\b", "§acowponies§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bCO(?ism)WGIRL\\b", "§aCOWPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bCo(?ism)wgirl\\b", "§aCowpony§f"));
        event.setMessage(event.getMessage().replaceAll("\\bcO(?ism)WGIRL\\b", "§acOWPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bco(?ism)wgirl\\b", "§acowpony§f"));
        
        // Each truncation of this word has only two lines. The first needs the exact uppercase
        // prefix and gives the all-caps output. The second puts (?ism) before any letter, so it
        // matches every other casing and always gives the capitalised output. Because the prefix
        // line runs first, uppercase-prefixed input never reaches the catch-all.
        event.setMessage(event.getMessage().replaceAll("\\bDO(?ism)RNELXOXO\\b", "§aBERTRAM§f"));
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)dornelxoxo\\b", "§aBertram§f"));
        
        // The shorter truncations follow in turn. Each needs a boundary after its last letter, so
        // the longer spellings above are not matched again here.
        event.setMessage(event.getMessage().replaceAll("\\bDO(?ism)RNELXOX\\b", "§aBERTRAM§f"));
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)dornelxox\\b", "§aBertram§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bDO(?ism)RNELXO\\b", "§aBERTRAM§f"));
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)dornelxo\\b", "§aBertram§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bDO(?ism)RNELX\\b", "§aBERTRAM§f"));
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)dornelx\\b", "§aBertram§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bDO(?ism)RNEL\\b", "§aBERTRAM§f"));
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)dornel\\b", "§aBertram§f"));
        
        // These three patterns ignore case from the very first letter and need exactly one space,
        // so "Doctor  who" with two spaces is not changed. Every casing yields the same
        // capitalised output.
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)doctor who\\b", "§aDoctor Whooves§f"));
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)dr who\\b", "§aDr. Whooves§f"));
        // The dot is a regex wildcard, and with the s flag it matches any single character,
        // including a line break, between "dr" and the space. "Dr. Who" is skipped by the two
        // lines above and matched here; "Dr Who" has already been replaced by the line before.
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)dr. who\\b", "§aDr. Whooves§f"));
       
        // The uppercase-prefix line gives EVERYPONY, so shouting is kept in the output.
        event.setMessage(event.getMessage().replaceAll("\\bEV(?ism)ERYBODY\\b", "§aEVERYPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bEv(?ism)erybody\\b", "§aEverypony§f"));
        event.setMessage(event.getMessage().replaceAll("\\beV(?ism)ERYBODY\\b", "§aeVERYPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bev(?ism)erybody\\b", "§aeverypony§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bEV(?ism)ERYONE\\b", "§aEVERYPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bEv(?ism)eryone\\b", "§aEverypony§f"));
        event.setMessage(event.getMessage().replaceAll("\\beV(?ism)ERYONE\\b", "§aeVERYPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bev(?ism)eryone\\b", "§aeverypony§f"));
        
        // The -ing, -ed and -er forms and the bare stem are separate groups, because with \b at
        // both ends a stem pattern never matches part of a suffixed word.
        event.setMessage(event.getMessage().replaceAll("\\bFA(?ism)PPING\\b", "§aCLOPPING§f"));
        event.setMessage(event.getMessage().replaceAll("\\bFa(?ism)pping\\b", "§aClopping§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfA(?ism)PPING\\b", "§acLOPPING§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfa(?ism)pping\\b", "§aclopping§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bFA(?ism)PPED\\b", "§aCLOPPED§f"));
        event.setMessage(event.getMessage().replaceAll("\\bFa(?ism)pped\\b", "§aClopped§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfA(?ism)PPED\\b", "§acLOPPED§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfa(?ism)pped\\b", "§aclopped§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bFA(?ism)PPER\\b", "§aCLOPPER§f"));
        event.setMessage(event.getMessage().replaceAll("\\bFa(?ism)pper\\b", "§aClopper§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfA(?ism)PPER\\b", "§acLOPPER§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfa(?ism)pper\\b", "§aclopper§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bFA(?ism)P\\b", "§aCLOP§f"));
        event.setMessage(event.getMessage().replaceAll("\\bFa(?ism)p\\b", "§aClop§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfA(?ism)P\\b", "§acLOP§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfa(?ism)p\\b", "§aclop§f"));
        
        // A plural is replaced by a different plural word, not by adding an s to the singular
        // output.
        event.setMessage(event.getMessage().replaceAll("\\bFE(?ism)ET\\b", "§aHOOVES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bFe(?ism)et\\b", "§aHooves§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfE(?ism)ET\\b", "§ahOOVES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfe(?ism)et\\b", "§ahooves§f"));
        
        // "folks" comes before "folk"; the trailing boundary keeps the singular pattern off the
        // plural.
        event.setMessage(event.getMessage().replaceAll("\\bFO(?ism)LKS\\b", "§aFOALKS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bFo(?ism)lks\\b", "§aFoalks§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfO(?ism)LKS\\b", "§afOALKS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfo(?ism)lks\\b", "§afoalks§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bFO(?ism)LK\\b", "§aFOALK§f"));
        event.setMessage(event.getMessage().replaceAll("\\bFo(?ism)lk\\b", "§aFoalk§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfO(?ism)LK\\b", "§afOALK§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfo(?ism)lk\\b", "§afoalk§f"));
        
        // "foolish" has its own group ahead of "fools" and "fool"; none of the three can match
        // inside another, because the next character after each stem is a letter.
        event.setMessage(event.getMessage().replaceAll("\\bFO(?ism)OLISH\\b", "§aFOALISH§f"));
        event.setMessage(event.getMessage().replaceAll("\\bFo(?ism)olish\\b", "§aFoalish§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfO(?ism)OLISH\\b", "§afOALISH§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfo(?ism)olish\\b", "§afoalish§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bFO(?ism)OLS\\b", "§aFOALS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bFo(?ism)ols\\b", "§aFoals§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfO(?ism)OLS\\b", "§afOALS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfo(?ism)ols\\b", "§afoals§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bFO(?ism)OL\\b", "§aFOAL§f"));
        event.setMessage(event.getMessage().replaceAll("\\bFo(?ism)ol\\b", "§aFoal§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfO(?ism)OL\\b", "§afOAL§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfo(?ism)ol\\b", "§afoal§f"));
        
        // The suffixed forms come first and the bare word last; each output keeps the suffix
        // spelled out.
        event.setMessage(event.getMessage().replaceAll("\\bFU(?ism)CKER\\b", "§aBUCKER§f"));
        event.setMessage(event.getMessage().replaceAll("\\bFu(?ism)cker\\b", "§aBucker§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfU(?ism)CKER\\b", "§abUCKER§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfu(?ism)cker\\b", "§abucker§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bFU(?ism)CKING\\b", "§aBUCKING§f"));
        event.setMessage(event.getMessage().replaceAll("\\bFu(?ism)cking\\b", "§aBucking§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfU(?ism)CKING\\b", "§abUCKING§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfu(?ism)cking\\b", "§abucking§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bFU(?ism)CKED\\b", "§aBUCKED§f"));
        event.setMessage(event.getMessage().replaceAll("\\bFu(?ism)cked\\b", "§aBucked§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfU(?ism)CKED\\b", "§abUCKED§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfu(?ism)cked\\b", "§abucked§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bFU(?ism)CKS\\b", "§aBUCKS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bFu(?ism)cks\\b", "§aBucks§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfU(?ism)CKS\\b", "§abUCKS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfu(?ism)cks\\b", "§abucks§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bFU(?ism)CK\\b", "§aBUCK§f"));
        event.setMessage(event.getMessage().replaceAll("\\bFu(?ism)ck\\b", "§aBuck§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfU(?ism)CK\\b", "§abUCK§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfu(?ism)ck\\b", "§abuck§f"));
        
        // "foot" maps to the singular of the word that "feet" mapped to above.
        event.setMessage(event.getMessage().replaceAll("\\bFO(?ism)OT\\b", "§aHOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bFo(?ism)ot\\b", "§aHoof§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfO(?ism)OT\\b", "§ahOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bfo(?ism)ot\\b", "§ahoof§f"));
        
        // "gentleman" and "gentlemen" are distinct groups; the second adds the plural s to the
        // output.
        event.setMessage(event.getMessage().replaceAll("\\bGE(?ism)NTLEMAN\\b", "§aGENTLECOLT§f"));
        event.setMessage(event.getMessage().replaceAll("\\bGe(?ism)ntleman\\b", "§aGentlecolt§f"));
        event.setMessage(event.getMessage().replaceAll("\\bgE(?ism)NTLEMAN\\b", "§agENTLECOLT§f"));
        event.setMessage(event.getMessage().replaceAll("\\bge(?ism)ntleman\\b", "§agentlecolt§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bGE(?ism)NTLEMEN\\b", "§aGENTLECOLTS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bGe(?ism)ntlemen\\b", "§aGentlecolts§f"));
        event.setMessage(event.getMessage().replaceAll("\\bgE(?ism)NTLEMEN\\b", "§agENTLECOLTS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bge(?ism)ntlemen\\b", "§agentlecolts§f"));
        
        // In the lower-upper line the output ends in a lowercase s, so "gIRLFRIENDS" comes out
        // with a mixed-case tail.
        event.setMessage(event.getMessage().replaceAll("\\bGI(?ism)RLFRIENDS\\b", "§aFILLYFRIENDS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bGi(?ism)rlfriends\\b", "§aFillyfriends§f"));
        event.setMessage(event.getMessage().replaceAll("\\bgI(?ism)RLFRIENDS\\b", "§afILLYFRIENDs§f"));
        event.setMessage(event.getMessage().replaceAll("\\bgi(?ism)rlfriends\\b", "§afillyfriends§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bGI(?ism)RLFRIEND\\b", "§aFILLYFRIEND§f"));
        event.setMessage(event.getMessage().replaceAll("\\bGi(?ism)rlfriend\\b", "§aFillyfriend§f"));
        event.setMessage(event.getMessage().replaceAll("\\bgI(?ism)RLFRIEND\\b", "§afILLYFRIEND§f"));
        event.setMessage(event.getMessage().replaceAll("\\bgi(?ism)rlfriend\\b", "§afillyfriend§f"));
        
        // The plural group maps to a spelled-out plural, not the singular plus s.
        event.setMessage(event.getMessage().replaceAll("\\bGI(?ism)RLS\\b", "§aFILLIES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bGi(?ism)rls\\b", "§aFillies§f"));
        event.setMessage(event.getMessage().replaceAll("\\bgI(?ism)RLS\\b", "§afILLIES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bgi(?ism)rls\\b", "§afillies§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bGI(?ism)RL\\b", "§aFILLY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bGi(?ism)rl\\b", "§aFilly§f"));
        event.setMessage(event.getMessage().replaceAll("\\bgI(?ism)RL\\b", "§afILLY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bgi(?ism)rl\\b", "§afilly§f"));
        
        // With (?ism) at the start, every casing of the word matches this one line, and the output
        // is always the same capitalised two-word phrase.
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)halloween\\b", "§aNightmare Night§f"));

        // The longer compounds handmade, handedly and handed come before "hands" and "hand"; each
        // is a separate whole word, so the order does not change which of them match.
        event.setMessage(event.getMessage().replaceAll("\\bHA(?ism)NDMADE\\b", "§aHOOFMADE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bHa(?ism)ndmade\\b", "§aHoofmade§f"));
        event.setMessage(event.getMessage().replaceAll("\\bhA(?ism)NDMADE\\b", "§ahOOFMADE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bha(?ism)ndmade\\b", "§ahoofmade§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bHA(?ism)NDEDLY\\b", "§aHOOFEDLY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bHa(?ism)ndedly\\b", "§aHoofedly§f"));
        event.setMessage(event.getMessage().replaceAll("\\bhA(?ism)NDEDLY\\b", "§ahOOFEDLY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bha(?ism)ndedly\\b", "§ahoofedly§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bHA(?ism)NDED\\b", "§aHOOFED§f"));
        event.setMessage(event.getMessage().replaceAll("\\bHa(?ism)nded\\b", "§aHoofed§f"));
        event.setMessage(event.getMessage().replaceAll("\\bhA(?ism)NDED\\b", "§ahOOFED§f"));
        event.setMessage(event.getMessage().replaceAll("\\bha(?ism)nded\\b", "§ahoofed§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bHA(?ism)NDS\\b", "§aHOOVES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bHa(?ism)nds\\b", "§aHooves§f"));
        event.setMessage(event.getMessage().replaceAll("\\bhA(?ism)NDS\\b", "§ahOOVES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bha(?ism)nds\\b", "§ahooves§f"));
        
        // Only the all-caps prefix keeps capitals here; "Hand", "hAND" and "hand" all come out as
        // lowercase "hoof".
        event.setMessage(event.getMessage().replaceAll("\\bHA(?ism)ND\\b", "§aHOOF§f"));
        event.setMessage(event.getMessage().replaceAll("\\bHa(?ism)nd\\b", "§ahoof§f"));
        event.setMessage(event.getMessage().replaceAll("\\bhA(?ism)ND\\b", "§ahoof§f"));
        event.setMessage(event.getMessage().replaceAll("\\bha(?ism)nd\\b", "§ahoof§f"));
        
        // Two source words, heck below and hell further on, both produce the same outputs.
        event.setMessage(event.getMessage().replaceAll("\\bHE(?ism)CK\\b", "§aHAY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bHe(?ism)ck\\b", "§aHay§f"));
        event.setMessage(event.getMessage().replaceAll("\\bhE(?ism)CK\\b", "§ahAY§f"));
        // (?sim) lists the same three flags in a different order and has the same effect as
        // (?ism).
        event.setMessage(event.getMessage().replaceAll("\\bhe(?sim)ck\\b", "§ahay§f"));
        
        // The -ish form has its own output with the suffix kept.
        event.setMessage(event.getMessage().replaceAll("\\bHE(?ism)LLISH\\b", "§aHAYISH§f"));
        event.setMessage(event.getMessage().replaceAll("\\bHe(?ism)llish\\b", "§aHayish§f"));
        event.setMessage(event.getMessage().replaceAll("\\bhE(?ism)LLISH\\b", "§ahAYISH§f"));
        event.setMessage(event.getMessage().replaceAll("\\bhe(?ism)llish\\b", "§ahayish§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bHE(?ism)LL\\b", "§aHAY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bHe(?ism)ll\\b", "§aHay§f"));
        event.setMessage(event.getMessage().replaceAll("\\bhE(?ism)LL\\b", "§ahAY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bhe(?ism)ll\\b", "§ahay§f"));
        
        // A plain four-case group mapping the plural to the same plural word used for "girls".
        event.setMessage(event.getMessage().replaceAll("\\bLA(?ism)DIES\\b", "§aFILLIES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bLa(?ism)dies\\b", "§aFillies§f"));
        event.setMessage(event.getMessage().replaceAll("\\blA(?ism)DIES\\b", "§afILLIES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bla(?ism)dies\\b", "§afillies§f"));
        
        // All four lines give lowercase "filly", so the input's capitals are not carried into the
        // output.
        event.setMessage(event.getMessage().replaceAll("\\bLA(?ism)DY\\b", "§afilly§f"));
        event.setMessage(event.getMessage().replaceAll("\\bLa(?ism)dy\\b", "§afilly§f"));
        event.setMessage(event.getMessage().replaceAll("\\blA(?ism)DY\\b", "§afilly§f"));
        event.setMessage(event.getMessage().replaceAll("\\bla(?ism)dy\\b", "§afilly§f"));
        
        // "main" becomes its homophone; the result is shown in color like every other replacement.
        event.setMessage(event.getMessage().replaceAll("\\bMA(?ism)IN\\b", "§aMANE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bMa(?ism)in\\b", "§aMane§f"));
        event.setMessage(event.getMessage().replaceAll("\\bmA(?ism)IN\\b", "§amANE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bma(?ism)in\\b", "§amane§f"));
        
        // Demonyms come before the place name. Each pattern needs a boundary right after its last
        // letter, so "manhattan" cannot match the start of "manhattanites".
        event.setMessage(event.getMessage().replaceAll("\\bMA(?ism)NHATTANITES\\b", "§aMANEHATTANITES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bMa(?ism)nhattanites\\b", "§aManehattanites§f"));
        event.setMessage(event.getMessage().replaceAll("\\bmA(?ism)NHATTANITES\\b", "§amANEHATTANITES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bma(?ism)nhattanites\\b", "§amanehattanites§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bMA(?ism)NHATTANERS\\b", "§aMANEHATTANERS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bMa(?ism)nhattaners\\b", "§aManehattaners§f"));
        event.setMessage(event.getMessage().replaceAll("\\bmA(?ism)NHATTANERS\\b", "§amANEHATTANERS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bma(?ism)nhattaners\\b", "§amanehattaners§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bMA(?ism)NHATTANITE\\b", "§aMANEHATTANITE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bMa(?ism)nhattanite\\b", "§aManehattanite§f"));
        event.setMessage(event.getMessage().replaceAll("\\bmA(?ism)NHATTANITE\\b", "§amANEHATTANITE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bma(?ism)nhattanite\\b", "§amanehattanite§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bMA(?ism)NHATTANER\\b", "§aMANEHATTANER§f"));
        event.setMessage(event.getMessage().replaceAll("\\bMa(?ism)nhattaner\\b", "§aManehattaner§f"));
        event.setMessage(event.getMessage().replaceAll("\\bmA(?ism)NHATTANER\\b", "§amANEHATTANER§f"));
        event.setMessage(event.getMessage().replaceAll("\\bma(?ism)nhattaner\\b", "§amanehattaner§f"));
        
        // The place name has only two lines: the exact uppercase prefix gives the all-caps form,
        // and the fully case-insensitive catch-all gives the capitalised form for any other
        // casing.
        event.setMessage(event.getMessage().replaceAll("\\bMA(?ism)NHATTAN\\b", "§aMANEHATTAN§f"));
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)manhattan\\b", "§aManehattan§f"));
        
        // "man" is matched only as a whole word. In "woman" the o before it blocks the start
        // boundary, so that word waits for its own group. Earlier outputs such as "§aManehattan§f"
        // read as "aManehattan" and cannot match either.
        event.setMessage(event.getMessage().replaceAll("\\bMA(?ism)N\\b", "§aSTALLION§f"));
        event.setMessage(event.getMessage().replaceAll("\\bMa(?ism)n\\b", "§aStallion§f"));
        event.setMessage(event.getMessage().replaceAll("\\bmA(?ism)N\\b", "§asTALLION§f"));
        event.setMessage(event.getMessage().replaceAll("\\bma(?ism)n\\b", "§astallion§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bMA(?ism)RATHONS\\b", "§aMAREATHONS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bMa(?ism)rathons\\b", "§aMareathons§f"));
        event.setMessage(event.getMessage().replaceAll("\\bmA(?ism)RATHONS\\b", "§amAREATHONS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bma(?ism)rathons\\b", "§amareathons§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bMA(?ism)RATHON\\b", "§aMAREATHON§f"));
        event.setMessage(event.getMessage().replaceAll("\\bMa(?ism)rathon\\b", "§aMareathon§f"));
        event.setMessage(event.getMessage().replaceAll("\\bmA(?ism)RATHON\\b", "§amAREATHON§f"));
        event.setMessage(event.getMessage().replaceAll("\\bma(?ism)rathon\\b", "§amareathon§f"));
        
        // As with "man", "women" keeps its letters because the o before "men" blocks \b.
        // "gentlemen" was already replaced by then.
        event.setMessage(event.getMessage().replaceAll("\\bME(?ism)N\\b", "§aSTALLIONS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bMe(?ism)n\\b", "§aStallions§f"));
        event.setMessage(event.getMessage().replaceAll("\\bmE(?ism)N\\b", "§asTALLIONS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bme(?ism)n\\b", "§astallions§f"));
        
        // Plural before singular, each a whole-word match with its own output.
        event.setMessage(event.getMessage().replaceAll("\\bMI(?ism)RACLES\\b", "§aMAREACLES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bMi(?ism)racles\\b", "§aMareacles§f"));
        event.setMessage(event.getMessage().replaceAll("\\bmI(?ism)RACLES\\b", "§amAREACLES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bmi(?ism)racles\\b", "§amareacles§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bMI(?ism)RACLE\\b", "§aMAREACLE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bMi(?ism)racle\\b", "§aMareacle§f"));
        event.setMessage(event.getMessage().replaceAll("\\bmI(?ism)RACLE\\b", "§amAREACLE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bmi(?ism)racle\\b", "§amareacle§f"));
        
        // The output is a plural word even though the input is a mass noun.
        event.setMessage(event.getMessage().replaceAll("\\bMO(?ism)NEY\\b", "§aBITS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bMo(?ism)ney\\b", "§aBits§f"));
        event.setMessage(event.getMessage().replaceAll("\\bmO(?ism)NEY\\b", "§abITS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bmo(?ism)ney\\b", "§abits§f"));
        
        // The compound comes before "nay". The trailing boundary on "nay" would not match inside
        // it anyway, because the s follows.
        event.setMessage(event.getMessage().replaceAll("\\bNA(?ism)YSAYER\\b", "§aNEIGHSAYER§f"));
        event.setMessage(event.getMessage().replaceAll("\\bNa(?ism)ysayer\\b", "§aNeighsayer§f"));
        event.setMessage(event.getMessage().replaceAll("\\bnA(?ism)YSAYER\\b", "§anEIGHSAYER§f"));
        event.setMessage(event.getMessage().replaceAll("\\bna(?ism)ysayer\\b", "§aneighsayer§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bNA(?ism)Y\\b", "§aNEIGH§f"));
        event.setMessage(event.getMessage().replaceAll("\\bNa(?ism)y\\b", "§aNeigh§f"));
        event.setMessage(event.getMessage().replaceAll("\\bnA(?ism)Y\\b", "§anEIGH§f"));
        event.setMessage(event.getMessage().replaceAll("\\bna(?ism)y\\b", "§aneigh§f"));
        
        // The spelling with no space is handled as one word; with a space, "no one" is left as it
        // is, since nothing matches the separate words.
        event.setMessage(event.getMessage().replaceAll("\\bNO(?ism)ONE\\b", "§aNOPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bNo(?ism)one\\b", "§aNopony§f"));
        event.setMessage(event.getMessage().replaceAll("\\bnO(?ism)ONE\\b", "§anOPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bno(?ism)one\\b", "§anopony§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bNO(?ism)BODY\\b", "§aNOPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bNo(?ism)body\\b", "§aNopony§f"));
        event.setMessage(event.getMessage().replaceAll("\\bnO(?ism)BODY\\b", "§anOPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bno(?ism)body\\b", "§anopony§f"));
        
        // The -ite and -er demonyms come first, then the place name in its two-line form.
        event.setMessage(event.getMessage().replaceAll("\\bNO(?ism)TTINGHAMITE\\b", "§aTROTTINGHAMITE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bNo(?ism)ttinghamite\\b", "§aTrottinghamite§f"));
        event.setMessage(event.getMessage().replaceAll("\\bnO(?ism)TTINGHAMITE\\b", "§atROTTINGHAMITE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bno(?ism)ttinghamite\\b", "§atrottinghamite§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bNO(?ism)TTINGHAMER\\b", "§aTROTTINGHAMER§f"));
        event.setMessage(event.getMessage().replaceAll("\\bNo(?ism)ttinghamer\\b", "§aTrottinghamer§f"));
        event.setMessage(event.getMessage().replaceAll("\\bnO(?ism)TTINGHAMER\\b", "§atROTTINGHAMER§f"));
        event.setMessage(event.getMessage().replaceAll("\\bno(?ism)ttinghamer\\b", "§atrottinghamer§f"));
        
        // The catch-all for the place name gives an all-lowercase output, so "Nottingham" comes
        // out as "trottingham".
        event.setMessage(event.getMessage().replaceAll("\\bNO(?ism)TTINGHAM\\b", "§aTROTTINGHAM§f"));
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)nottingham\\b", "§atrottingham§f"));
        
        // The final lowercase n makes no difference, because the i flag is already in force.
        // "PHiladelphian" and "PHILADELPHIAN" both give the all-caps output.
        event.setMessage(event.getMessage().replaceAll("\\bPH(?ism)ILADELPHIAn\\b", "§aFILLYDELPHIAN§f"));
        event.setMessage(event.getMessage().replaceAll("\\bPh(?ism)iladelphian\\b", "§aFillydelphian§f"));
        // Here the output follows the case of the second letter alone: "pHILADELPHIAN" gives the
        // all-caps form, and "philadelphian" gives the capitalised form, like "Philadelphian".
        event.setMessage(event.getMessage().replaceAll("\\bpH(?ism)ILADELPHIAn\\b", "§aFILLYDELPHIAN§f"));
        event.setMessage(event.getMessage().replaceAll("\\bph(?ism)iladelphian\\b", "§aFillydelphian§f"));
        // The place name uses the two-line form. Its catch-all never sees the demonym, because the
        // trailing boundary fails before the n.
        event.setMessage(event.getMessage().replaceAll("\\bPH(?ism)ILADELPHIA\\b", "§aFILLYDELPHIA§f"));
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)philadelphia\\b", "§aFillydelphia§f"));
        
        // Adjective, plural and bare noun are separate groups, each replaced with a matching form
        // of the output word.
        event.setMessage(event.getMessage().replaceAll("\\bSH(?ism)ITTY\\b", "§aMANUREY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bSh(?ism)itty\\b", "§aManurey§f"));
        event.setMessage(event.getMessage().replaceAll("\\bsH(?ism)ITTY\\b", "§amANUREY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bsh(?ism)itty\\b", "§amanurey§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bSH(?ism)ITS\\b", "§aMANURES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bSh(?ism)its\\b", "§aManures§f"));
        event.setMessage(event.getMessage().replaceAll("\\bsH(?ism)ITS\\b", "§amANURES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bsh(?ism)its\\b", "§amanures§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bSH(?ism)IT\\b", "§aMANURE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bSh(?ism)it\\b", "§aManure§f"));
        event.setMessage(event.getMessage().replaceAll("\\bsH(?ism)IT\\b", "§amANURE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bsh(?ism)it\\b", "§amanure§f"));
        
        // This group and the next map two spellings to identical outputs.
        event.setMessage(event.getMessage().replaceAll("\\bSO(?ism)MEBODY\\b", "§aSOMEPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bSo(?ism)mebody\\b", "§aSomepony§f"));
        event.setMessage(event.getMessage().replaceAll("\\bsO(?ism)MEBODY\\b", "§asOMEPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bso(?ism)mebody\\b", "§asomepony§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bSO(?ism)MEONE\\b", "§aSOMEPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bSo(?ism)meone\\b", "§aSomepony§f"));
        event.setMessage(event.getMessage().replaceAll("\\bsO(?ism)MEONE\\b", "§asOMEPONY§f"));
        event.setMessage(event.getMessage().replaceAll("\\bso(?ism)meone\\b", "§asomepony§f"));
        
        // Two-line form: the exact uppercase prefix gives caps, and every other casing gives the
        // capitalised output.
        event.setMessage(event.getMessage().replaceAll("\\bST(?ism)ALINGRAD\\b", "§aSTALLIONGRAD§f"));
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)stalingrad\\b", "§aStalliongrad§f"));
        
        // The output is two words joined by a space, and the color code pair wraps both, so the
        // phrase is shown as one colored span.
        event.setMessage(event.getMessage().replaceAll("\\bTA(?ism)TTOOS\\b", "§aCUTIE MARKS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bTa(?ism)ttoos\\b", "§aCutie marks§f"));
        event.setMessage(event.getMessage().replaceAll("\\btA(?ism)TTOOS\\b", "§acUTIE MARKS§f"));
        event.setMessage(event.getMessage().replaceAll("\\bta(?ism)ttoos\\b", "§acutie marks§f"));
        
        event.setMessage(event.getMessage().replaceAll("\\bTA(?ism)TTOO\\b", "§aCUTIE MARK§f"));
        event.setMessage(event.getMessage().replaceAll("\\bTa(?ism)ttoo\\b", "§aCutie mark§f"));
        event.setMessage(event.getMessage().replaceAll("\\btA(?ism)TTOO\\b", "§acUTIE MARK§f"));
        event.setMessage(event.getMessage().replaceAll("\\bta(?ism)ttoo\\b", "§acutie mark§f"));
        
        // These lines use §7 instead of §a and ignore case from the first letter, so any casing of
        // each form comes out in capitals. The five forms are distinct whole words; "trolls" is
        // untouched by the "troll" line because the s follows.
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)trollable\\b",  "§7TROLLABLE§f"));
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)trolling\\b", "§7TROLLING§f"));
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)trolled\\b", "§7TROLLED§f"));
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)trolls\\b", "§7TROLLS§f"));
        event.setMessage(event.getMessage().replaceAll("\\b(?ism)troll\\b", "§7TROLL§f"));
        
        // This group is reached with "woman" intact, because the "man" group earlier needs a word
        // start that the o before it blocks.
        event.setMessage(event.getMessage().replaceAll("\\bWO(?ism)MAN\\b", "§aMARE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bWo(?ism)man\\b", "§aMare§f"));
        event.setMessage(event.getMessage().replaceAll("\\bwO(?ism)MAN\\b", "§amARE§f"));
        event.setMessage(event.getMessage().replaceAll("\\bwo(?ism)man\\b", "§amare§f"));
        
        // The last group; after it the event holds the fully rewritten message that the chat
        // handler goes on to use.
        event.setMessage(event.getMessage().replaceAll("\\bWO(?ism)MEN\\b", "§aMARES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bWo(?ism)men\\b", "§aMares§f"));
        event.setMessage(event.getMessage().replaceAll("\\bwO(?ism)MEN\\b", "§amARES§f"));
        event.setMessage(event.getMessage().replaceAll("\\bwo(?ism)men\\b", "§amares§f"));
       
    }
}
