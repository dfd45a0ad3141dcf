/*
 * Publishes fixed tables of attribute resource ids as public static int arrays, following the
 * Android styleable pattern in which a position in an array is the index under which the matching
 * value is read back. The nested holder declares 493 blank final arrays and fills every one of
 * them in a single static initializer. After that it defines three more names that point at three
 * of those same arrays. There are no methods; all state is these shared static fields, built once
 * when the holder class is initialized. The only ordering the code needs is that the static block
 * runs before the three alias fields read their targets.
 */
package com.zaltatro.android.child;

/**
 * Holds no state of its own: every table lives in the nested StyleableAttrs class, so callers name
 * them as AppResourceIds.StyleableAttrs.<field>. Loading or touching this outer class does not
 * initialize the nested one. Java initializes each class separately, so the big static block below
 * runs only when a StyleableAttrs field is first read. Being final, the class cannot be
 * subclassed, and since it declares only static members, nothing depends on having an instance.
 */
public final class AppResourceIds {
    // Styleable attribute id arrays; each holds framework (0x0101xxxx) and app (0x7f01xxxx) attribute ids.
    public static final class StyleableAttrs {
        /**
         * Every attrGroup field is a blank final: it has no initializer here and receives its
         * array exactly once in the static block below. The Java compiler rejects a build where a
         * blank static final is left unassigned or is assigned twice. Adding or removing a field
         * here therefore needs the matching assignment line there, and the two lists must stay in
         * step.
         */
        public static final int[] attrGroup001;
        /**
         * The final modifier fixes only which array a field points at, not the array's elements. A
         * write such as attrGroup002[0] = x compiles and would be seen by every reader of that
         * field, and by any alias pointing at the same object. The tables are meant to be read by
         * position, so each element's place in its array is part of the contract with whoever
         * reads it.
         */
        public static final int[] attrGroup002;
        public static final int[] attrGroup003;
        public static final int[] attrGroup004;
        public static final int[] attrGroup005;
        /**
         * attrGroup006 and attrGroup007 each hold a single 1684-prefixed id and no 2130-prefixed
         * id, so a reader using either gets exactly one value, at index 0. The id in attrGroup007,
         * 16843071, also turns up inside several longer tables, such as attrGroup038 at index 0
         * and attrGroup075 at index 3.
         */
        public static final int[] attrGroup006;
        public static final int[] attrGroup007;
        /**
         * attrGroup008 is assigned a zero-length array, and so is attrGroup146. A reader using
         * either has no positions at all, so even index 0 is out of range, while length still
         * reads as 0 because the field holds a real array rather than null.
         */
        public static final int[] attrGroup008;
        public static final int[] attrGroup009;
        public static final int[] attrGroup010;
        public static final int[] attrGroup011;
        public static final int[] attrGroup012;
        public static final int[] attrGroup013;
        public static final int[] attrGroup014;
        public static final int[] attrGroup015;
        public static final int[] attrGroup016;
        public static final int[] attrGroup017;
        public static final int[] attrGroup018;
        /**
         * attrGroup019 and attrGroup360 receive equal contents: the seven consecutive ids 16842901
         * through 16842907. They are still two distinct array objects, so == between them is false
         * while Arrays.equals is true, and a change to an element of one leaves the other as it
         * was.
         */
        public static final int[] attrGroup019;
        /**
         * attrGroup020 and attrGroup311 are filled with the same six ids, 16843036, 16843156,
         * 16843157, 16843158, 16843532 and 16843533, in the same order. Like every pair of equal
         * tables here, they are separate objects built by separate array initializers.
         */
        public static final int[] attrGroup020;
        public static final int[] attrGroup021;
        public static final int[] attrGroup022;
        public static final int[] attrGroup023;
        public static final int[] attrGroup024;
        public static final int[] attrGroup025;
        public static final int[] attrGroup026;
        public static final int[] attrGroup027;
        public static final int[] attrGroup028;
        public static final int[] attrGroup029;
        /**
         * attrGroup030 is one of the two longest tables: 121 ids, two 1684-prefixed ones followed
         * by 119 consecutive 2130-prefixed ones. Only attrGroup317, with 122, is longer. Its
         * indexes therefore run from 0 to 120.
         */
        public static final int[] attrGroup030;
        public static final int[] attrGroup031;
        public static final int[] attrGroup032;
        public static final int[] attrGroup033;
        public static final int[] attrGroup034;
        public static final int[] attrGroup035;
        public static final int[] attrGroup036;
        public static final int[] attrGroup037;
        public static final int[] attrGroup038;
        public static final int[] attrGroup039;
        public static final int[] attrGroup040;
        public static final int[] attrGroup041;
        public static final int[] attrGroup042;
        public static final int[] attrGroup043;
        public static final int[] attrGroup044;
        public static final int[] attrGroup045;
        public static final int[] attrGroup046;
        public static final int[] attrGroup047;
        public static final int[] attrGroup048;
        public static final int[] attrGroup049;
        public static final int[] attrGroup050;
        public static final int[] attrGroup051;
        public static final int[] attrGroup052;
        public static final int[] attrGroup053;
        public static final int[] attrGroup054;
        public static final int[] attrGroup055;
        public static final int[] attrGroup056;
        public static final int[] attrGroup057;
        public static final int[] attrGroup058;
        public static final int[] attrGroup059;
        public static final int[] attrGroup060;
        public static final int[] attrGroup061;
        public static final int[] attrGroup062;
        public static final int[] attrGroup063;
        public static final int[] attrGroup064;
        public static final int[] attrGroup065;
        public static final int[] attrGroup066;
        public static final int[] attrGroup067;
        public static final int[] attrGroup068;
        public static final int[] attrGroup069;
        public static final int[] attrGroup070;
        public static final int[] attrGroup071;
        public static final int[] attrGroup072;
        public static final int[] attrGroup073;
        public static final int[] attrGroup074;
        /**
         * attrGroup075 and attrGroup077 overlap heavily but are not the same table. Both start
         * with 16842948 and share a long run of 2130-prefixed ids, yet 077 has 27 leading
         * 1684-prefixed ids against 075's five. A shared id therefore sits at a different position
         * in each.
         */
        public static final int[] attrGroup075;
        public static final int[] attrGroup076;
        public static final int[] attrGroup077;
        public static final int[] attrGroup078;
        public static final int[] attrGroup079;
        public static final int[] attrGroup080;
        public static final int[] attrGroup081;
        public static final int[] attrGroup082;
        public static final int[] attrGroup083;
        public static final int[] attrGroup084;
        public static final int[] attrGroup085;
        public static final int[] attrGroup086;
        public static final int[] attrGroup087;
        public static final int[] attrGroup088;
        public static final int[] attrGroup089;
        public static final int[] attrGroup090;
        public static final int[] attrGroup091;
        public static final int[] attrGroup092;
        public static final int[] attrGroup093;
        public static final int[] attrGroup094;
        public static final int[] attrGroup095;
        public static final int[] attrGroup096;
        public static final int[] attrGroup097;
        public static final int[] attrGroup098;
        public static final int[] attrGroup099;
        public static final int[] attrGroup100;
        public static final int[] attrGroup101;
        public static final int[] attrGroup102;
        public static final int[] attrGroup103;
        public static final int[] attrGroup104;
        public static final int[] attrGroup105;
        public static final int[] attrGroup106;
        public static final int[] attrGroup107;
        public static final int[] attrGroup108;
        public static final int[] attrGroup109;
        public static final int[] attrGroup110;
        public static final int[] attrGroup111;
        public static final int[] attrGroup112;
        public static final int[] attrGroup113;
        public static final int[] attrGroup114;
        public static final int[] attrGroup115;
        public static final int[] attrGroup116;
        public static final int[] attrGroup117;
        public static final int[] attrGroup118;
        public static final int[] attrGroup119;
        public static final int[] attrGroup120;
        public static final int[] attrGroup121;
        public static final int[] attrGroup122;
        public static final int[] attrGroup123;
        public static final int[] attrGroup124;
        public static final int[] attrGroup125;
        public static final int[] attrGroup126;
        public static final int[] attrGroup127;
        public static final int[] attrGroup128;
        public static final int[] attrGroup129;
        public static final int[] attrGroup130;
        public static final int[] attrGroup131;
        public static final int[] attrGroup132;
        public static final int[] attrGroup133;
        public static final int[] attrGroup134;
        /**
         * attrGroup135 shares many ids with attrGroup168 through attrGroup172 and with
         * attrGroup182. Each of those tables numbers its positions independently, so a position
         * learned from one table cannot be reused to read from another.
         */
        public static final int[] attrGroup135;
        public static final int[] attrGroup136;
        public static final int[] attrGroup137;
        public static final int[] attrGroup138;
        public static final int[] attrGroup139;
        public static final int[] attrGroup140;
        public static final int[] attrGroup141;
        public static final int[] attrGroup142;
        public static final int[] attrGroup143;
        public static final int[] attrGroup144;
        public static final int[] attrGroup145;
        public static final int[] attrGroup146;
        public static final int[] attrGroup147;
        public static final int[] attrGroup148;
        public static final int[] attrGroup149;
        public static final int[] attrGroup150;
        public static final int[] attrGroup151;
        public static final int[] attrGroup152;
        public static final int[] attrGroup153;
        public static final int[] attrGroup154;
        public static final int[] attrGroup155;
        public static final int[] attrGroup156;
        public static final int[] attrGroup157;
        public static final int[] attrGroup158;
        public static final int[] attrGroup159;
        public static final int[] attrGroup160;
        public static final int[] attrGroup161;
        public static final int[] attrGroup162;
        public static final int[] attrGroup163;
        public static final int[] attrGroup164;
        public static final int[] attrGroup165;
        public static final int[] attrGroup166;
        public static final int[] attrGroup167;
        public static final int[] attrGroup168;
        /**
         * attrGroup169, attrGroup170 and attrGroup171 are given identical 24-element contents.
         * attrGroup168 holds 18 of those ids and attrGroup172 holds 21, so the five tables are
         * close but not interchangeable.
         */
        public static final int[] attrGroup169;
        public static final int[] attrGroup170;
        public static final int[] attrGroup171;
        public static final int[] attrGroup172;
        public static final int[] attrGroup173;
        public static final int[] attrGroup174;
        public static final int[] attrGroup175;
        public static final int[] attrGroup176;
        public static final int[] attrGroup177;
        public static final int[] attrGroup178;
        public static final int[] attrGroup179;
        public static final int[] attrGroup180;
        public static final int[] attrGroup181;
        public static final int[] attrGroup182;
        public static final int[] attrGroup183;
        public static final int[] attrGroup184;
        public static final int[] attrGroup185;
        public static final int[] attrGroup186;
        public static final int[] attrGroup187;
        public static final int[] attrGroup188;
        public static final int[] attrGroup189;
        public static final int[] attrGroup190;
        public static final int[] attrGroup191;
        public static final int[] attrGroup192;
        public static final int[] attrGroup193;
        public static final int[] attrGroup194;
        public static final int[] attrGroup195;
        public static final int[] attrGroup196;
        public static final int[] attrGroup197;
        public static final int[] attrGroup198;
        public static final int[] attrGroup199;
        public static final int[] attrGroup200;
        public static final int[] attrGroup201;
        public static final int[] attrGroup202;
        public static final int[] attrGroup203;
        public static final int[] attrGroup204;
        public static final int[] attrGroup205;
        public static final int[] attrGroup206;
        public static final int[] attrGroup207;
        public static final int[] attrGroup208;
        public static final int[] attrGroup209;
        public static final int[] attrGroup210;
        public static final int[] attrGroup211;
        public static final int[] attrGroup212;
        public static final int[] attrGroup213;
        public static final int[] attrGroup214;
        public static final int[] attrGroup215;
        public static final int[] attrGroup216;
        public static final int[] attrGroup217;
        public static final int[] attrGroup218;
        public static final int[] attrGroup219;
        public static final int[] attrGroup220;
        public static final int[] attrGroup221;
        public static final int[] attrGroup222;
        public static final int[] attrGroup223;
        public static final int[] attrGroup224;
        public static final int[] attrGroup225;
        public static final int[] attrGroup226;
        public static final int[] attrGroup227;
        public static final int[] attrGroup228;
        public static final int[] attrGroup229;
        public static final int[] attrGroup230;
        public static final int[] attrGroup231;
        public static final int[] attrGroup232;
        public static final int[] attrGroup233;
        public static final int[] attrGroup234;
        public static final int[] attrGroup235;
        public static final int[] attrGroup236;
        public static final int[] attrGroup237;
        public static final int[] attrGroup238;
        public static final int[] attrGroup239;
        public static final int[] attrGroup240;
        public static final int[] attrGroup241;
        public static final int[] attrGroup242;
        /**
         * attrGroup243, attrGroup378, attrGroup417 and attrGroup464 all receive the same eight
         * 1684-prefixed ids and no 2130-prefixed id. They are four separate arrays with equal
         * contents, not one shared array.
         */
        public static final int[] attrGroup243;
        public static final int[] attrGroup244;
        public static final int[] attrGroup245;
        public static final int[] attrGroup246;
        public static final int[] attrGroup247;
        public static final int[] attrGroup248;
        public static final int[] attrGroup249;
        /**
         * attrGroup250 and attrGroup251 are filled with the same nine ids. The run skips
         * 2130772059: it goes 2130772057, 2130772058 and then 2130772060 at index 3.
         */
        public static final int[] attrGroup250;
        public static final int[] attrGroup251;
        public static final int[] attrGroup252;
        public static final int[] attrGroup253;
        public static final int[] attrGroup254;
        public static final int[] attrGroup255;
        public static final int[] attrGroup256;
        public static final int[] attrGroup257;
        public static final int[] attrGroup258;
        public static final int[] attrGroup259;
        public static final int[] attrGroup260;
        public static final int[] attrGroup261;
        public static final int[] attrGroup262;
        public static final int[] attrGroup263;
        public static final int[] attrGroup264;
        public static final int[] attrGroup265;
        public static final int[] attrGroup266;
        public static final int[] attrGroup267;
        public static final int[] attrGroup268;
        public static final int[] attrGroup269;
        public static final int[] attrGroup270;
        public static final int[] attrGroup271;
        public static final int[] attrGroup272;
        public static final int[] attrGroup273;
        public static final int[] attrGroup274;
        public static final int[] attrGroup275;
        public static final int[] attrGroup276;
        /**
         * attrGroup277, attrGroup385, attrGroup421 and attrGroup472 each hold the pair 16843074,
         * 16843075. The same first id also opens attrGroup027 and sits at index 2 of attrGroup324.
         */
        public static final int[] attrGroup277;
        public static final int[] attrGroup278;
        public static final int[] attrGroup279;
        public static final int[] attrGroup280;
        public static final int[] attrGroup281;
        public static final int[] attrGroup282;
        public static final int[] attrGroup283;
        public static final int[] attrGroup284;
        public static final int[] attrGroup285;
        public static final int[] attrGroup286;
        public static final int[] attrGroup287;
        public static final int[] attrGroup288;
        public static final int[] attrGroup289;
        public static final int[] attrGroup290;
        public static final int[] attrGroup291;
        public static final int[] attrGroup292;
        public static final int[] attrGroup293;
        public static final int[] attrGroup294;
        public static final int[] attrGroup295;
        public static final int[] attrGroup296;
        public static final int[] attrGroup297;
        public static final int[] attrGroup298;
        public static final int[] attrGroup299;
        public static final int[] attrGroup300;
        public static final int[] attrGroup301;
        public static final int[] attrGroup302;
        public static final int[] attrGroup303;
        public static final int[] attrGroup304;
        public static final int[] attrGroup305;
        public static final int[] attrGroup306;
        public static final int[] attrGroup307;
        public static final int[] attrGroup308;
        public static final int[] attrGroup309;
        public static final int[] attrGroup310;
        public static final int[] attrGroup311;
        public static final int[] attrGroup312;
        public static final int[] attrGroup313;
        public static final int[] attrGroup314;
        public static final int[] attrGroup315;
        public static final int[] attrGroup316;
        public static final int[] attrGroup317;
        public static final int[] attrGroup318;
        public static final int[] attrGroup319;
        public static final int[] attrGroup320;
        public static final int[] attrGroup321;
        public static final int[] attrGroup322;
        public static final int[] attrGroup323;
        public static final int[] attrGroup324;
        public static final int[] attrGroup325;
        public static final int[] attrGroup326;
        public static final int[] attrGroup327;
        public static final int[] attrGroup328;
        public static final int[] attrGroup329;
        /**
         * attrGroup330, attrGroup428 and attrGroup482 are three separate one-element arrays, each
         * holding 16842803. A reader of any of them gets that id at index 0 and nothing else.
         */
        public static final int[] attrGroup330;
        public static final int[] attrGroup331;
        public static final int[] attrGroup332;
        /**
         * attrGroup333 is a one-element table, {2130773960}, and is the array later published
         * under the extra name TopArrowView. Both names refer to the same object, so its single
         * position, index 0, is the only one either name offers.
         */
        public static final int[] attrGroup333;
        public static final int[] attrGroup334;
        public static final int[] attrGroup335;
        public static final int[] attrGroup336;
        public static final int[] attrGroup337;
        public static final int[] attrGroup338;
        public static final int[] attrGroup339;
        public static final int[] attrGroup340;
        public static final int[] attrGroup341;
        public static final int[] attrGroup342;
        public static final int[] attrGroup343;
        public static final int[] attrGroup344;
        public static final int[] attrGroup345;
        public static final int[] attrGroup346;
        public static final int[] attrGroup347;
        public static final int[] attrGroup348;
        public static final int[] attrGroup349;
        public static final int[] attrGroup350;
        public static final int[] attrGroup351;
        public static final int[] attrGroup352;
        public static final int[] attrGroup353;
        public static final int[] attrGroup354;
        public static final int[] attrGroup355;
        public static final int[] attrGroup356;
        public static final int[] attrGroup357;
        public static final int[] attrGroup358;
        public static final int[] attrGroup359;
        public static final int[] attrGroup360;
        public static final int[] attrGroup361;
        public static final int[] attrGroup362;
        public static final int[] attrGroup363;
        public static final int[] attrGroup364;
        public static final int[] attrGroup365;
        public static final int[] attrGroup366;
        public static final int[] attrGroup367;
        public static final int[] attrGroup368;
        public static final int[] attrGroup369;
        public static final int[] attrGroup370;
        public static final int[] attrGroup371;
        public static final int[] attrGroup372;
        public static final int[] attrGroup373;
        public static final int[] attrGroup374;
        public static final int[] attrGroup375;
        public static final int[] attrGroup376;
        public static final int[] attrGroup377;
        public static final int[] attrGroup378;
        public static final int[] attrGroup379;
        public static final int[] attrGroup380;
        public static final int[] attrGroup381;
        public static final int[] attrGroup382;
        public static final int[] attrGroup383;
        public static final int[] attrGroup384;
        public static final int[] attrGroup385;
        public static final int[] attrGroup386;
        public static final int[] attrGroup387;
        public static final int[] attrGroup388;
        public static final int[] attrGroup389;
        public static final int[] attrGroup390;
        public static final int[] attrGroup391;
        public static final int[] attrGroup392;
        public static final int[] attrGroup393;
        public static final int[] attrGroup394;
        public static final int[] attrGroup395;
        public static final int[] attrGroup396;
        public static final int[] attrGroup397;
        public static final int[] attrGroup398;
        public static final int[] attrGroup399;
        public static final int[] attrGroup400;
        public static final int[] attrGroup401;
        public static final int[] attrGroup402;
        public static final int[] attrGroup403;
        public static final int[] attrGroup404;
        public static final int[] attrGroup405;
        public static final int[] attrGroup406;
        public static final int[] attrGroup407;
        public static final int[] attrGroup408;
        public static final int[] attrGroup409;
        public static final int[] attrGroup410;
        public static final int[] attrGroup411;
        public static final int[] attrGroup412;
        public static final int[] attrGroup413;
        public static final int[] attrGroup414;
        public static final int[] attrGroup415;
        public static final int[] attrGroup416;
        public static final int[] attrGroup417;
        public static final int[] attrGroup418;
        public static final int[] attrGroup419;
        public static final int[] attrGroup420;
        public static final int[] attrGroup421;
        public static final int[] attrGroup422;
        public static final int[] attrGroup423;
        public static final int[] attrGroup424;
        public static final int[] attrGroup425;
        public static final int[] attrGroup426;
        public static final int[] attrGroup427;
        public static final int[] attrGroup428;
        public static final int[] attrGroup429;
        public static final int[] attrGroup430;
        public static final int[] attrGroup431;
        public static final int[] attrGroup432;
        public static final int[] attrGroup433;
        public static final int[] attrGroup434;
        public static final int[] attrGroup435;
        public static final int[] attrGroup436;
        public static final int[] attrGroup437;
        public static final int[] attrGroup438;
        public static final int[] attrGroup439;
        public static final int[] attrGroup440;
        public static final int[] attrGroup441;
        public static final int[] attrGroup442;
        public static final int[] attrGroup443;
        public static final int[] attrGroup444;
        public static final int[] attrGroup445;
        public static final int[] attrGroup446;
        public static final int[] attrGroup447;
        public static final int[] attrGroup448;
        public static final int[] attrGroup449;
        public static final int[] attrGroup450;
        public static final int[] attrGroup451;
        public static final int[] attrGroup452;
        public static final int[] attrGroup453;
        public static final int[] attrGroup454;
        public static final int[] attrGroup455;
        public static final int[] attrGroup456;
        public static final int[] attrGroup457;
        public static final int[] attrGroup458;
        public static final int[] attrGroup459;
        public static final int[] attrGroup460;
        public static final int[] attrGroup461;
        public static final int[] attrGroup462;
        public static final int[] attrGroup463;
        public static final int[] attrGroup464;
        public static final int[] attrGroup465;
        public static final int[] attrGroup466;
        public static final int[] attrGroup467;
        public static final int[] attrGroup468;
        public static final int[] attrGroup469;
        public static final int[] attrGroup470;
        public static final int[] attrGroup471;
        public static final int[] attrGroup472;
        public static final int[] attrGroup473;
        public static final int[] attrGroup474;
        public static final int[] attrGroup475;
        public static final int[] attrGroup476;
        public static final int[] attrGroup477;
        public static final int[] attrGroup478;
        public static final int[] attrGroup479;
        public static final int[] attrGroup480;
        public static final int[] attrGroup481;
        public static final int[] attrGroup482;
        public static final int[] attrGroup483;
        public static final int[] attrGroup484;
        public static final int[] attrGroup485;
        /**
         * attrGroup486 holds the single id 2130774858 and is the target of the
         * circleAndPercentButton alias at the end of the class. Index 0 is its only valid
         * position.
         */
        public static final int[] attrGroup486;
        public static final int[] attrGroup487;
        public static final int[] attrGroup488;
        public static final int[] attrGroup489;
        public static final int[] attrGroup490;
        public static final int[] attrGroup491;
        public static final int[] attrGroup492;
        /**
         * attrGroup493 is both the last blank final declared and the last one assigned in the
         * static block. Its 11-element array is what the voiceLineView alias points at.
         */
        public static final int[] attrGroup493;

        static {
            // Each assignment builds a fresh array from an array initializer, and the element
            // order written there is exactly the position order a reader indexes. For
            // attrGroup001, index 0 is 2130772127 and index 1 is 2130772128. The block runs once,
            // during the first initialization of StyleableAttrs. The JVM runs it under the
            // class-initialization lock, so a second thread touching the class meanwhile waits
            // until every field below and the aliases are set.
            attrGroup001 = new int[]{2130772127, 2130772128};
            // A worked read: attrGroup002 holds four consecutive ids, so index 2 gives 2130772131.
            // attrGroup001 ended at 2130772128 and this group starts at 2130772129. The same
            // continues through attrGroup004, so groups 001 to 004 together cover 2130772127 to
            // 2130772136 with no gaps and no overlap.
            attrGroup002 = new int[]{2130772129, 2130772130, 2130772131, 2130772132};
            attrGroup003 = new int[]{2130772133};
            attrGroup004 = new int[]{2130772134, 2130772135, 2130772136};
            // attrGroup005 has 31 entries: 2130771993 at index 0, 2130772098 at index 1, the 28
            // consecutive ids 2130772137 to 2130772164 at indexes 2 to 29, and 2130772324 at index
            // 30. That last id also appears in attrGroup030, where it lands at index 50, two
            // leading ids plus 2130772324 minus 2130772276. Each table must be indexed on its own
            // terms.
            attrGroup005 = new int[]{2130771993, 2130772098, 2130772137, 2130772138, 2130772139, 2130772140, 2130772141, 2130772142, 2130772143, 2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149, 2130772150, 2130772151, 2130772152, 2130772153, 2130772154, 2130772155, 2130772156, 2130772157, 2130772158, 2130772159, 2130772160, 2130772161, 2130772162, 2130772163, 2130772164, 2130772324};
            attrGroup006 = new int[]{16842931};
            attrGroup007 = new int[]{16843071};
            // Using new int[0] rather than leaving the field null means attrGroup008.length is 0
            // and iterating over it simply does nothing. Code that walks these tables generically
            // does not need a null check for this group, though any positional read will fail.
            attrGroup008 = new int[0];
            // attrGroup009 reuses five ids from attrGroup005 and adds 2130772165. Positions shift
            // accordingly: 2130772147 sits at index 3 here but at index 12 in attrGroup005, and
            // 2130772164 is index 4 here against 29 there. Only 2130771993 keeps the same index,
            // 0, in both.
            attrGroup009 = new int[]{2130771993, 2130772140, 2130772141, 2130772147, 2130772164, 2130772165};
            attrGroup010 = new int[]{2130772166, 2130772167};
            attrGroup011 = new int[]{2130772168, 2130772169, 2130772170};
            attrGroup012 = new int[]{2130772171, 2130772172, 2130772173};
            attrGroup013 = new int[]{2130772174, 2130772175, 2130772176, 2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772183, 2130772184, 2130772185};
            // attrGroup014 opens with one 1684-prefixed id, 16842994, and then 17 consecutive
            // 2130-prefixed ids, 2130772186 to 2130772202, giving 18 entries. Index k for k from 1
            // to 17 therefore holds 2130772185 + k.
            attrGroup014 = new int[]{16842994, 2130772186, 2130772187, 2130772188, 2130772189, 2130772190, 2130772191, 2130772192, 2130772193, 2130772194, 2130772195, 2130772196, 2130772197, 2130772198, 2130772199, 2130772200, 2130772201, 2130772202};
            // attrGroup015 is a single unbroken run of 45 ids from 2130772203 to 2130772247. Index
            // i holds 2130772203 + i, so index 44 is 2130772247, and index 45 would already be
            // past the end.
            attrGroup015 = new int[]{2130772203, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208, 2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218, 2130772219, 2130772220, 2130772221, 2130772222, 2130772223, 2130772224, 2130772225, 2130772226, 2130772227, 2130772228, 2130772229, 2130772230, 2130772231, 2130772232, 2130772233, 2130772234, 2130772235, 2130772236, 2130772237, 2130772238, 2130772239, 2130772240, 2130772241, 2130772242, 2130772243, 2130772244, 2130772245, 2130772246, 2130772247};
            attrGroup016 = new int[]{2130772248};
            attrGroup017 = new int[]{2130772249, 2130772250};
            attrGroup018 = new int[]{2130772251};
            // attrGroup019 contains only 1684-prefixed ids, seven in a row, so index i holds
            // 16842901 + i. Index 6 is 16842907, the same last value found at index 6 of
            // attrGroup360.
            attrGroup019 = new int[]{16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907};
            attrGroup020 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            // 16843161 appears at index 1 of attrGroup021, at index 0 of attrGroup022 and as the
            // only element of attrGroup312. It is a plain example of one id living at different
            // positions in different tables.
            attrGroup021 = new int[]{16842960, 16843161};
            attrGroup022 = new int[]{16843161, 16843849, 16843850, 16843851};
            // attrGroup023 mixes three 1684-prefixed ids with three 2130-prefixed ones. The first
            // of those, 2130772161, also sits in attrGroup005, at index 26 there against index 3
            // here.
            attrGroup023 = new int[]{16842964, 16843919, 16844096, 2130772161, 2130772252, 2130772253};
            attrGroup024 = new int[]{2130772254, 2130772255, 2130772256, 2130772257};
            attrGroup025 = new int[]{2130772258, 2130772259};
            attrGroup026 = new int[]{16843033, 2130772260, 2130772261, 2130772262};
            attrGroup027 = new int[]{16843074, 2130772263, 2130772264, 2130772265};
            attrGroup028 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
            // attrGroup029 begins with 16842804, the same id that opens attrGroup028, and follows
            // it with ten consecutive ids from 2130772266 to 2130772275, giving 11 entries. Two of
            // those, 2130772266 at index 1 and 2130772272 at index 7, reappear at the end of
            // attrGroup327.
            attrGroup029 = new int[]{16842804, 2130772266, 2130772267, 2130772268, 2130772269, 2130772270, 2130772271, 2130772272, 2130772273, 2130772274, 2130772275};
            // Positions in attrGroup030: 16842839 at index 0 and 16842926 at index 1, then index i
            // for i from 2 to 120 holds 2130772274 + i. For example, index 2 is 2130772276 and
            // index 120 is 2130772394.
            attrGroup030 = new int[]{16842839, 16842926, 2130772276, 2130772277, 2130772278, 2130772279, 2130772280, 2130772281, 2130772282, 2130772283, 2130772284, 2130772285, 2130772286, 2130772287, 2130772288, 2130772289, 2130772290, 2130772291, 2130772292, 2130772293, 2130772294, 2130772295, 2130772296, 2130772297, 2130772298, 2130772299, 2130772300, 2130772301, 2130772302, 2130772303, 2130772304, 2130772305, 2130772306, 2130772307, 2130772308, 2130772309, 2130772310, 2130772311, 2130772312, 2130772313, 2130772314, 2130772315, 2130772316, 2130772317, 2130772318, 2130772319, 2130772320, 2130772321, 2130772322, 2130772323, 2130772324, 2130772325, 2130772326, 2130772327, 2130772328, 2130772329, 2130772330, 2130772331, 2130772332, 2130772333, 2130772334, 2130772335, 2130772336, 2130772337, 2130772338, 2130772339, 2130772340, 2130772341, 2130772342, 2130772343, 2130772344, 2130772345, 2130772346, 2130772347, 2130772348, 2130772349, 2130772350, 2130772351, 2130772352, 2130772353, 2130772354, 2130772355, 2130772356, 2130772357, 2130772358, 2130772359, 2130772360, 2130772361, 2130772362, 2130772363, 2130772364, 2130772365, 2130772366, 2130772367, 2130772368, 2130772369, 2130772370, 2130772371, 2130772372, 2130772373, 2130772374, 2130772375, 2130772376, 2130772377, 2130772378, 2130772379, 2130772380, 2130772381, 2130772382, 2130772383, 2130772384, 2130772385, 2130772386, 2130772387, 2130772388, 2130772389, 2130772390, 2130772391, 2130772392, 2130772393, 2130772394};
            attrGroup031 = new int[]{2130772395};
            attrGroup032 = new int[]{2130772396, 2130772397, 2130772398};
            attrGroup033 = new int[]{2130772399, 2130772400, 2130772401, 2130772402};
            attrGroup034 = new int[]{2130772403, 2130772404, 2130772405, 2130772406, 2130772407, 2130772408, 2130772409, 2130772410, 2130772411, 2130772412, 2130772413, 2130772414, 2130772415, 2130772416, 2130772417, 2130772418, 2130772419, 2130772420, 2130772421, 2130772422, 2130772423, 2130772424, 2130772425, 2130772426, 2130772427, 2130772428, 2130772429, 2130772430, 2130772431, 2130772432, 2130772433, 2130772434};
            attrGroup035 = new int[]{2130772435, 2130772436, 2130772437, 2130772438, 2130772439};
            attrGroup036 = new int[]{2130772440, 2130772441, 2130772442, 2130772443};
            attrGroup037 = new int[]{2130772444};
            // attrGroup038 puts two 1684-prefixed ids, 16843071 and 16843072, ahead of 11
            // consecutive 2130-prefixed ids, 13 entries in all. The 1684-prefixed ids lead in
            // every mixed table shown, which matches their smaller numeric values.
            attrGroup038 = new int[]{16843071, 16843072, 2130772445, 2130772446, 2130772447, 2130772448, 2130772449, 2130772450, 2130772451, 2130772452, 2130772453, 2130772454, 2130772455};
            attrGroup039 = new int[]{2130772456, 2130772457, 2130772458, 2130772459, 2130772460};
            attrGroup040 = new int[]{2130772461, 2130772462, 2130772463, 2130772464, 2130772465, 2130772466, 2130772467, 2130772468};
            attrGroup041 = new int[]{2130772469};
            attrGroup042 = new int[]{2130772470, 2130772471, 2130772472, 2130772473, 2130772474, 2130772475, 2130772476};
            attrGroup043 = new int[]{2130772477, 2130772478, 2130772479, 2130772480, 2130772481, 2130772482, 2130772483, 2130772484};
            // attrGroup044 opens with the pair 16842948, 16842964, a prefix it shares with
            // attrGroup395, attrGroup400 and attrGroup445. It is followed here by only four
            // 2130-prefixed ids, so it has six entries against nine in each of those.
            attrGroup044 = new int[]{16842948, 16842964, 2130772485, 2130772486, 2130772487, 2130772488};
            attrGroup045 = new int[]{2130772489, 2130772490, 2130772491, 2130772492, 2130772493, 2130772494, 2130772495, 2130772496, 2130772497, 2130772498, 2130772499, 2130772500, 2130772501, 2130772502};
            attrGroup046 = new int[]{2130772503, 2130772504, 2130772505, 2130772506, 2130772507};
            attrGroup047 = new int[]{2130772508, 2130772509, 2130772510, 2130772511, 2130772512, 2130772513, 2130772514, 2130772515};
            attrGroup048 = new int[]{2130772516, 2130772517};
            attrGroup049 = new int[]{2130772518};
            attrGroup050 = new int[]{2130772519, 2130772520, 2130772521};
            attrGroup051 = new int[]{2130772522};
            attrGroup052 = new int[]{2130772523};
            attrGroup053 = new int[]{2130772524};
            attrGroup054 = new int[]{2130772525};
            attrGroup055 = new int[]{2130772526, 2130772527, 2130772528};
            attrGroup056 = new int[]{2130772529, 2130772530, 2130772531};
            attrGroup057 = new int[]{2130772532, 2130772533, 2130772534, 2130772535};
            attrGroup058 = new int[]{2130772536};
            attrGroup059 = new int[]{2130772537};
            attrGroup060 = new int[]{2130772538, 2130772539, 2130772540, 2130772541, 2130772542};
            attrGroup061 = new int[]{2130772543};
            attrGroup062 = new int[]{2130772544, 2130772545, 2130772546, 2130772547};
            attrGroup063 = new int[]{2130772548, 2130772549};
            attrGroup064 = new int[]{2130772550};
            attrGroup065 = new int[]{2130772551, 2130772552};
            attrGroup066 = new int[]{2130772553, 2130772554, 2130772555, 2130772556, 2130772557, 2130772558, 2130772559, 2130772560, 2130772561, 2130772562};
            attrGroup067 = new int[]{2130772563, 2130772564, 2130772565, 2130772566, 2130772567, 2130772568, 2130772569, 2130772570, 2130772571, 2130772572, 2130772573, 2130772574};
            attrGroup068 = new int[]{2130772575, 2130772576, 2130772577, 2130772578};
            attrGroup069 = new int[]{2130772579, 2130772580};
            attrGroup070 = new int[]{2130772581, 2130772582};
            // attrGroup071 has 32 entries with one gap. 2130772099 to 2130772114 fill indexes 0 to
            // 15, 2130772115 is absent, 2130772116 to 2130772126 fill indexes 16 to 26, and
            // 2130772583 to 2130772587 fill indexes 27 to 31. So 2130772116 is at index 16 here,
            // while the same id is at 14 in attrGroup304 and 13 in attrGroup278.
            attrGroup071 = new int[]{2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125, 2130772126, 2130772583, 2130772584, 2130772585, 2130772586, 2130772587};
            attrGroup072 = new int[]{2130772588};
            attrGroup073 = new int[]{16843015, 2130772589, 2130772590};
            attrGroup074 = new int[]{2130772591};
            // attrGroup075 has 60 entries. Five 1684-prefixed ids take indexes 0 to 4; 2130771969,
            // 2130771970, 2130771975, 2130771980 and 2130771981 take 5 to 9; and the run
            // 2130772003 to 2130772052 takes 10 to 59. Hence 2130772003 is read at index 10 here.
            attrGroup075 = new int[]{16842948, 16843039, 16843040, 16843071, 16843072, 2130771969, 2130771970, 2130771975, 2130771980, 2130771981, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052};
            // attrGroup076 pairs 2130771983 with 2130773024. That second id is also the third
            // element of attrGroup161, index 2 there against index 1 here.
            attrGroup076 = new int[]{2130771983, 2130773024};
            // attrGroup077 has 80 entries: 27 1684-prefixed ids at indexes 0 to 26, then
            // 2130771969, 2130771970, 2130771975 and 2130771981 at 27 to 30, then 2130772003 to
            // 2130772051 at 31 to 79. Compared with attrGroup075 it lacks 2130771980 and ends one
            // id earlier, and 2130772003 moves from index 10 to 31.
            attrGroup077 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130771969, 2130771970, 2130771975, 2130771981, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051};
            attrGroup078 = new int[]{2130772592, 2130772593};
            attrGroup079 = new int[]{16842931, 2130772594, 2130772595, 2130772596, 2130772597, 2130772598, 2130772599};
            attrGroup080 = new int[]{2130772600, 2130772601, 2130772602, 2130772603};
            attrGroup081 = new int[]{2130772604};
            // attrGroup082 is an unbroken run of 32 ids, 2130772605 to 2130772636, so index i is
            // 2130772605 + i and the last valid index is 31.
            attrGroup082 = new int[]{2130772605, 2130772606, 2130772607, 2130772608, 2130772609, 2130772610, 2130772611, 2130772612, 2130772613, 2130772614, 2130772615, 2130772616, 2130772617, 2130772618, 2130772619, 2130772620, 2130772621, 2130772622, 2130772623, 2130772624, 2130772625, 2130772626, 2130772627, 2130772628, 2130772629, 2130772630, 2130772631, 2130772632, 2130772633, 2130772634, 2130772635, 2130772636};
            attrGroup083 = new int[]{2130772637, 2130772638, 2130772639, 2130772640, 2130772641, 2130772642, 2130772643, 2130772644, 2130772645, 2130772646};
            attrGroup084 = new int[]{2130772647};
            attrGroup085 = new int[]{2130772648};
            attrGroup086 = new int[]{2130772649};
            attrGroup087 = new int[]{2130772650, 2130772651, 2130772652, 2130772653, 2130772654, 2130772655, 2130772656, 2130772657, 2130772658, 2130772659, 2130772660, 2130772661, 2130772662, 2130772663, 2130772664, 2130772665, 2130772666, 2130772667, 2130772668};
            attrGroup088 = new int[]{2130772669, 2130772670, 2130772671, 2130772672, 2130772673, 2130772674, 2130772675, 2130772676, 2130772677, 2130772678, 2130772679, 2130772680, 2130772681, 2130772682, 2130772683, 2130772684, 2130772685, 2130772686, 2130772687, 2130772688};
            attrGroup089 = new int[]{2130772689, 2130772690, 2130772691, 2130772692, 2130772693, 2130772694, 2130772695, 2130772696, 2130772697, 2130772698, 2130772699, 2130772700};
            attrGroup090 = new int[]{2130772701, 2130772702, 2130772703, 2130772704, 2130772705, 2130772706, 2130772707, 2130772708, 2130772709, 2130772710, 2130772711, 2130772712};
            attrGroup091 = new int[]{2130772713, 2130772714, 2130772715, 2130772716, 2130772717, 2130772718, 2130772719, 2130772720};
            attrGroup092 = new int[]{2130772721};
            attrGroup093 = new int[]{2130772722, 2130772723, 2130772724, 2130772725, 2130772726, 2130772727};
            attrGroup094 = new int[]{2130772728, 2130772729, 2130772730, 2130772731};
            attrGroup095 = new int[]{2130772732, 2130772733};
            attrGroup096 = new int[]{2130772734, 2130772735, 2130772736, 2130772737, 2130772738};
            attrGroup097 = new int[]{2130772739, 2130772740, 2130772741, 2130772742, 2130772743};
            attrGroup098 = new int[]{2130772744, 2130772745, 2130772746, 2130772747};
            attrGroup099 = new int[]{2130772748, 2130772749, 2130772750, 2130772751, 2130772752, 2130772753};
            attrGroup100 = new int[]{2130772754, 2130772755, 2130772756, 2130772757, 2130772758};
            attrGroup101 = new int[]{2130772759, 2130772760, 2130772761};
            attrGroup102 = new int[]{2130772762, 2130772763};
            attrGroup103 = new int[]{2130772764, 2130772765, 2130772766, 2130772767};
            attrGroup104 = new int[]{2130772768, 2130772769, 2130772770, 2130772771};
            attrGroup105 = new int[]{2130772772, 2130772773};
            // attrGroup106 runs 2130772774 to 2130772784 at indexes 0 to 10, then jumps to
            // 2130774006 at index 11, 12 entries in all. That last id also ends attrGroup345,
            // where it sits at index 10.
            attrGroup106 = new int[]{2130772774, 2130772775, 2130772776, 2130772777, 2130772778, 2130772779, 2130772780, 2130772781, 2130772782, 2130772783, 2130772784, 2130774006};
            attrGroup107 = new int[]{2130772785, 2130772786, 2130772787, 2130772788, 2130772789, 2130772790, 2130772791, 2130772792, 2130772793, 2130772794};
            attrGroup108 = new int[]{2130772795, 2130772796, 2130772797};
            attrGroup109 = new int[]{2130772798, 2130772799};
            attrGroup110 = new int[]{2130772800, 2130772801, 2130772802};
            attrGroup111 = new int[]{2130772803, 2130772804, 2130772805, 2130772806, 2130772807, 2130772808};
            attrGroup112 = new int[]{2130772809, 2130772810, 2130772811};
            attrGroup113 = new int[]{2130772812, 2130772813, 2130772814, 2130772815, 2130772816, 2130772817};
            attrGroup114 = new int[]{2130772818};
            attrGroup115 = new int[]{2130772819, 2130772820};
            attrGroup116 = new int[]{2130772821};
            // attrGroup117 opens with 16843062, 16843063 and 16843064 and then seven consecutive
            // 2130-prefixed ids, ten entries. attrGroup367 has the same three-id opening and the
            // same length but different trailing ids, so the two are not interchangeable.
            attrGroup117 = new int[]{16843062, 16843063, 16843064, 2130772822, 2130772823, 2130772824, 2130772825, 2130772826, 2130772827, 2130772828};
            attrGroup118 = new int[]{2130772829, 2130772830, 2130772831, 2130772832, 2130772833, 2130772834, 2130772835};
            attrGroup119 = new int[]{2130772836, 2130772837, 2130772838, 2130772839, 2130772840, 2130772841, 2130772842, 2130772843, 2130772844, 2130772845, 2130772846, 2130772847, 2130772848, 2130772849, 2130772850, 2130772851, 2130772852, 2130772853, 2130772854};
            attrGroup120 = new int[]{2130772855, 2130772856, 2130772857, 2130772858, 2130772859, 2130772860, 2130772861, 2130772862, 2130772863, 2130772864, 2130772865, 2130772866, 2130772867, 2130772868, 2130772869};
            attrGroup121 = new int[]{2130772870, 2130772871, 2130772872, 2130772873, 2130772874, 2130772875, 2130772876, 2130772877, 2130772878};
            attrGroup122 = new int[]{2130772879, 2130772880};
            attrGroup123 = new int[]{2130772881, 2130772882, 2130772883};
            attrGroup124 = new int[]{2130772884, 2130772885, 2130772886, 2130772887, 2130772888, 2130772889, 2130772890, 2130772891};
            attrGroup125 = new int[]{2130772892, 2130772893, 2130772894, 2130772895, 2130772896};
            attrGroup126 = new int[]{2130772897, 2130772898, 2130772899, 2130772900};
            attrGroup127 = new int[]{2130772901};
            attrGroup128 = new int[]{2130772902, 2130772903};
            // attrGroup129 breaks the otherwise rising sequence between attrGroup128 and
            // attrGroup130. It holds 2130773994 and 2130773995, which reappear at indexes 1 and 2
            // of attrGroup344, one step later than here.
            attrGroup129 = new int[]{2130773994, 2130773995};
            attrGroup130 = new int[]{2130772904, 2130772905};
            // attrGroup131 has 23 entries: ten 1684-prefixed ids and 13 consecutive 2130-prefixed
            // ids from 2130772906 to 2130772918. attrGroup320 and attrGroup369 use nine of those
            // ten, without 16842927, so 16842964 is at index 4 here but at index 3 in those two.
            attrGroup131 = new int[]{16842901, 16842904, 16842906, 16842927, 16842964, 16843087, 16843088, 16843100, 16843101, 16843104, 2130772906, 2130772907, 2130772908, 2130772909, 2130772910, 2130772911, 2130772912, 2130772913, 2130772914, 2130772915, 2130772916, 2130772917, 2130772918};
            attrGroup132 = new int[]{2130772919};
            attrGroup133 = new int[]{2130772920, 2130772921, 2130772922, 2130772923, 2130772924, 2130772925};
            attrGroup134 = new int[]{2130772926, 2130772927, 2130772928, 2130772929};
            // attrGroup135 has 40 entries. 16843037 is at index 0, then 2130772068 to 2130772074
            // at indexes 1 to 7, so 2130772074 is read at index 7 here. The same id is at index 0
            // in attrGroup168 and attrGroup177 and at index 6 in attrGroup182.
            attrGroup135 = new int[]{16843037, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772930, 2130772931, 2130772932, 2130772933, 2130772934, 2130772935, 2130772936, 2130772937, 2130772938, 2130773149, 2130773150, 2130773151, 2130773152, 2130773153, 2130773154, 2130773157, 2130773158, 2130773159, 2130773160, 2130773161, 2130773162, 2130773163, 2130773165, 2130773166, 2130773167, 2130773168, 2130773169, 2130773170, 2130773171, 2130773172, 2130773173, 2130773175};
            attrGroup136 = new int[]{2130772939};
            attrGroup137 = new int[]{2130772940, 2130772941};
            attrGroup138 = new int[]{2130772942, 2130772943, 2130772944, 2130772945, 2130772946};
            attrGroup139 = new int[]{2130772947, 2130772948, 2130772949, 2130772950, 2130772951, 2130772952, 2130772953};
            attrGroup140 = new int[]{2130772954, 2130772955};
            attrGroup141 = new int[]{2130772956};
            attrGroup142 = new int[]{2130772957, 2130772958};
            attrGroup143 = new int[]{2130772959, 2130772960, 2130772961};
            attrGroup144 = new int[]{2130772962, 2130772963, 2130772964, 2130772965, 2130772966};
            attrGroup145 = new int[]{2130772967, 2130772968};
            // attrGroup146 is the second zero-length table; with attrGroup008 it is one of two
            // fields whose length is 0.
            attrGroup146 = new int[0];
            attrGroup147 = new int[]{2130772969, 2130772970, 2130772971, 2130772972, 2130772973};
            attrGroup148 = new int[]{2130772974, 2130772975, 2130772976, 2130772977, 2130772978, 2130772979, 2130772980};
            attrGroup149 = new int[]{2130772981};
            attrGroup150 = new int[]{2130772982, 2130772983, 2130772984, 2130772985, 2130772986, 2130772987, 2130772988, 2130772989, 2130772990};
            attrGroup151 = new int[]{2130772991, 2130772992, 2130772993};
            attrGroup152 = new int[]{2130772994, 2130772995};
            attrGroup153 = new int[]{2130772996, 2130772997, 2130772998, 2130772999, 2130773000, 2130773001, 2130773002, 2130773003, 2130773004, 2130773005, 2130773006, 2130773007};
            attrGroup154 = new int[]{2130773008};
            attrGroup155 = new int[]{2130773009};
            attrGroup156 = new int[]{2130773010, 2130773011};
            attrGroup157 = new int[]{2130773012, 2130773013, 2130773014};
            attrGroup158 = new int[]{2130773015};
            attrGroup159 = new int[]{2130773016};
            attrGroup160 = new int[]{2130773017, 2130773018, 2130773019, 2130773020, 2130773021};
            attrGroup161 = new int[]{2130773022, 2130773023, 2130773024, 2130773025, 2130773026, 2130773027, 2130773028, 2130773029};
            attrGroup162 = new int[]{2130773030};
            attrGroup163 = new int[]{2130773031, 2130773032};
            attrGroup164 = new int[]{2130773033, 2130773034, 2130773035, 2130773036};
            attrGroup165 = new int[]{2130773037, 2130773038, 2130773039, 2130773040, 2130773041, 2130773042, 2130773043, 2130773044};
            attrGroup166 = new int[]{2130773045, 2130773046};
            attrGroup167 = new int[]{2130773047};
            // attrGroup168 holds 18 ids with gaps: after 2130772074 come 2130773149 to 2130773153,
            // then 2130773155, then 2130773157 to 2130773163, 2130773165, 2130773166, 2130773175
            // and 2130773176. Because 2130773154 and 2130773156 are absent, index 6 holds
            // 2130773155, not 2130773154.
            attrGroup168 = new int[]{2130772074, 2130773149, 2130773150, 2130773151, 2130773152, 2130773153, 2130773155, 2130773157, 2130773158, 2130773159, 2130773160, 2130773161, 2130773162, 2130773163, 2130773165, 2130773166, 2130773175, 2130773176};
            // attrGroup169 extends attrGroup168's ids with 2130773169 to 2130773173 and
            // 2130773177, giving 24 entries. The new ids fall in the middle, so from 2130773169
            // onward positions differ from 168: 2130773175 is at index 21 here but index 16 in
            // attrGroup168.
            attrGroup169 = new int[]{2130772074, 2130773149, 2130773150, 2130773151, 2130773152, 2130773153, 2130773155, 2130773157, 2130773158, 2130773159, 2130773160, 2130773161, 2130773162, 2130773163, 2130773165, 2130773166, 2130773169, 2130773170, 2130773171, 2130773172, 2130773173, 2130773175, 2130773176, 2130773177};
            attrGroup170 = new int[]{2130772074, 2130773149, 2130773150, 2130773151, 2130773152, 2130773153, 2130773155, 2130773157, 2130773158, 2130773159, 2130773160, 2130773161, 2130773162, 2130773163, 2130773165, 2130773166, 2130773169, 2130773170, 2130773171, 2130773172, 2130773173, 2130773175, 2130773176, 2130773177};
            attrGroup171 = new int[]{2130772074, 2130773149, 2130773150, 2130773151, 2130773152, 2130773153, 2130773155, 2130773157, 2130773158, 2130773159, 2130773160, 2130773161, 2130773162, 2130773163, 2130773165, 2130773166, 2130773169, 2130773170, 2130773171, 2130773172, 2130773173, 2130773175, 2130773176, 2130773177};
            // attrGroup172 has 21 entries. It drops 2130773155, 2130773176 and 2130773177 from the
            // 169 to 171 contents and ends at 2130773175, index 20. Dropping 2130773155 shifts
            // every later id one place left relative to attrGroup169.
            attrGroup172 = new int[]{2130772074, 2130773149, 2130773150, 2130773151, 2130773152, 2130773153, 2130773157, 2130773158, 2130773159, 2130773160, 2130773161, 2130773162, 2130773163, 2130773165, 2130773166, 2130773169, 2130773170, 2130773171, 2130773172, 2130773173, 2130773175};
            attrGroup173 = new int[]{2130772074, 2130773048, 2130773049, 2130773050, 2130773051};
            attrGroup174 = new int[]{2130773052, 2130773053, 2130773054, 2130773055};
            attrGroup175 = new int[]{2130773056, 2130773057, 2130773058, 2130773059, 2130773060, 2130773061, 2130773062, 2130773063, 2130773064, 2130773065};
            attrGroup176 = new int[]{2130773066, 2130773067, 2130773068, 2130773069, 2130773070, 2130773071, 2130773072, 2130773073, 2130773074};
            // attrGroup177 has 24 entries: 2130772074 at index 0, the run 2130773075 to 2130773096
            // at 1 to 22, and 2130773153 at 23. attrGroup178 on the next line holds 2130773096 at
            // index 1 instead of 22, since it starts its own run there.
            attrGroup177 = new int[]{2130772074, 2130773075, 2130773076, 2130773077, 2130773078, 2130773079, 2130773080, 2130773081, 2130773082, 2130773083, 2130773084, 2130773085, 2130773086, 2130773087, 2130773088, 2130773089, 2130773090, 2130773091, 2130773092, 2130773093, 2130773094, 2130773095, 2130773096, 2130773153};
            attrGroup178 = new int[]{2130772074, 2130773096, 2130773097, 2130773098, 2130773099, 2130773100, 2130773153};
            attrGroup179 = new int[]{2130773101, 2130773102, 2130773103, 2130773104, 2130773105, 2130773106, 2130773107};
            attrGroup180 = new int[]{2130773108, 2130773109, 2130773110, 2130773111, 2130773112, 2130773113, 2130773114, 2130773115, 2130773116};
            attrGroup181 = new int[]{2130772074, 2130773117, 2130773118, 2130773119, 2130773120};
            // attrGroup182 is 53 entries long. 2130772068 to 2130772074 take indexes 0 to 6,
            // 2130773121 to 2130773154 take 7 to 40, 2130773157 to 2130773163 take 41 to 47,
            // 2130773165 to 2130773168 take 48 to 51, and 2130773175 is index 52.
            attrGroup182 = new int[]{2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130773121, 2130773122, 2130773123, 2130773124, 2130773125, 2130773126, 2130773127, 2130773128, 2130773129, 2130773130, 2130773131, 2130773132, 2130773133, 2130773134, 2130773135, 2130773136, 2130773137, 2130773138, 2130773139, 2130773140, 2130773141, 2130773142, 2130773143, 2130773144, 2130773145, 2130773146, 2130773147, 2130773148, 2130773149, 2130773150, 2130773151, 2130773152, 2130773153, 2130773154, 2130773157, 2130773158, 2130773159, 2130773160, 2130773161, 2130773162, 2130773163, 2130773165, 2130773166, 2130773167, 2130773168, 2130773175};
            // attrGroup183 covers every id from 2130773149 to 2130773175 with no gaps, 27 entries.
            // Index i holds 2130773149 + i, which makes it the one table in this cluster whose
            // positions follow directly from the id.
            attrGroup183 = new int[]{2130773149, 2130773150, 2130773151, 2130773152, 2130773153, 2130773154, 2130773155, 2130773156, 2130773157, 2130773158, 2130773159, 2130773160, 2130773161, 2130773162, 2130773163, 2130773164, 2130773165, 2130773166, 2130773167, 2130773168, 2130773169, 2130773170, 2130773171, 2130773172, 2130773173, 2130773174, 2130773175};
            // attrGroup184 holds just 2130773176 and 2130773177, the two ids that close
            // attrGroup169 to attrGroup171, but here they sit at indexes 0 and 1.
            attrGroup184 = new int[]{2130773176, 2130773177};
            attrGroup185 = new int[]{2130773178, 2130773179, 2130773180, 2130773181, 2130773182, 2130773183, 2130773184, 2130773185, 2130773186, 2130773187, 2130773188, 2130773189, 2130773190, 2130773191, 2130773192};
            attrGroup186 = new int[]{2130773193, 2130773194, 2130773195, 2130773196};
            attrGroup187 = new int[]{2130773197, 2130773198};
            attrGroup188 = new int[]{2130773199, 2130773200};
            attrGroup189 = new int[]{2130773201, 2130773202, 2130773203, 2130773204, 2130773205, 2130773206};
            attrGroup190 = new int[]{2130773207, 2130773208, 2130773209};
            attrGroup191 = new int[]{2130773210};
            attrGroup192 = new int[]{2130773211, 2130773212};
            // attrGroup193 holds only 16842948. That id also opens attrGroup044, attrGroup075,
            // attrGroup077, attrGroup257, attrGroup395, attrGroup400 and attrGroup445, and sits at
            // index 1 of attrGroup194.
            attrGroup193 = new int[]{16842948};
            // attrGroup194 mixes five 1684-prefixed ids with four 2130-prefixed ones. 2130772144,
            // shared with attrGroup005 where it is index 9, is read here at index 5.
            attrGroup194 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130772144, 2130773213, 2130773214, 2130773215};
            attrGroup195 = new int[]{16842931, 16842996, 16842997, 16843137};
            attrGroup196 = new int[]{16843436, 16843437};
            attrGroup197 = new int[]{2130773216, 2130773217};
            attrGroup198 = new int[]{2130773218, 2130773219};
            attrGroup199 = new int[]{2130773220, 2130773221, 2130773222, 2130773223, 2130773224, 2130773225, 2130773226, 2130773227, 2130773228, 2130773229, 2130773230, 2130773231};
            attrGroup200 = new int[]{2130773232, 2130773233, 2130773234, 2130773235, 2130773236, 2130773237, 2130773238, 2130773239, 2130773240, 2130773241, 2130773242, 2130773243, 2130773244, 2130773245, 2130773246, 2130773247};
            attrGroup201 = new int[]{2130773248, 2130773249, 2130773250, 2130773251};
            attrGroup202 = new int[]{2130773252, 2130773253, 2130773254, 2130773255, 2130773256, 2130773257, 2130773258, 2130773259, 2130773260, 2130773261, 2130773262, 2130773263, 2130773264, 2130773265, 2130773266};
            attrGroup203 = new int[]{2130773267};
            attrGroup204 = new int[]{2130773268, 2130773269, 2130773270, 2130773271, 2130773272, 2130773273, 2130773274};
            attrGroup205 = new int[]{2130773275, 2130773276, 2130773277, 2130773278, 2130773279, 2130773280, 2130773281, 2130773282, 2130773283, 2130773284};
            attrGroup206 = new int[]{2130773285, 2130773286};
            attrGroup207 = new int[]{2130773287, 2130773288, 2130773289, 2130773290, 2130773291, 2130773292, 2130773293, 2130773294};
            attrGroup208 = new int[]{2130773295};
            attrGroup209 = new int[]{2130773296, 2130773297, 2130773298, 2130773299};
            attrGroup210 = new int[]{2130773300, 2130773301, 2130773302};
            attrGroup211 = new int[]{2130773303, 2130773304, 2130773305, 2130773306, 2130773307, 2130773308, 2130773309};
            attrGroup212 = new int[]{2130773310, 2130773311, 2130773312, 2130773313, 2130773314, 2130773315, 2130773316, 2130773317, 2130773318, 2130773319, 2130773320};
            attrGroup213 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
            // attrGroup214 shares five ids with attrGroup213 on the line above but starts with
            // 16842754, so 16842766 moves from index 0 there to index 1 here. It also omits
            // 16843232, and it adds ten 2130-prefixed ids after 13 1684-prefixed ones, 23 in all.
            attrGroup214 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130773321, 2130773322, 2130773323, 2130773324, 2130773325, 2130773326, 2130773327, 2130773328, 2130773329, 2130773330};
            attrGroup215 = new int[]{2130773331, 2130773332};
            attrGroup216 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130773333, 2130773334};
            attrGroup217 = new int[]{2130773335, 2130773336, 2130773337, 2130773338, 2130773339, 2130773340};
            attrGroup218 = new int[]{2130773341};
            attrGroup219 = new int[]{2130773342};
            attrGroup220 = new int[]{2130773343, 2130773344};
            attrGroup221 = new int[]{2130773345, 2130773346, 2130773347, 2130773348, 2130773349};
            attrGroup222 = new int[]{2130773350, 2130773351, 2130773352, 2130773353, 2130773354, 2130773355, 2130773356, 2130773357};
            attrGroup223 = new int[]{2130773358};
            attrGroup224 = new int[]{2130773359, 2130773360, 2130773361};
            attrGroup225 = new int[]{2130773362, 2130773363, 2130773364, 2130773365, 2130773366, 2130773367, 2130773368, 2130773369};
            attrGroup226 = new int[]{2130773370, 2130773371, 2130773372, 2130773373, 2130773374, 2130773375, 2130773376, 2130773377, 2130773378};
            attrGroup227 = new int[]{2130773379, 2130773380, 2130773381, 2130773382, 2130773383, 2130773384, 2130773385, 2130773386, 2130773387, 2130773388};
            attrGroup228 = new int[]{2130773389};
            attrGroup229 = new int[]{2130773390, 2130773391};
            attrGroup230 = new int[]{2130773392, 2130773393, 2130773394, 2130773395};
            attrGroup231 = new int[]{2130773396};
            attrGroup232 = new int[]{2130773397, 2130773398, 2130773399, 2130773400, 2130773401, 2130773402, 2130773403, 2130773404, 2130773405, 2130773406, 2130773407, 2130773408, 2130773409};
            attrGroup233 = new int[]{2130773410};
            attrGroup234 = new int[]{2130773411, 2130773412};
            attrGroup235 = new int[]{2130773413, 2130773414};
            // attrGroup236 holds 16843126, 16843465 and one 2130-prefixed id. 16843126 recurs at
            // index 1 of attrGroup306, again showing that position depends on the table.
            attrGroup236 = new int[]{16843126, 16843465, 2130773415};
            attrGroup237 = new int[]{2130773416};
            attrGroup238 = new int[]{2130773417};
            attrGroup239 = new int[]{2130773418, 2130773419, 2130773420, 2130773421, 2130773422, 2130773423, 2130773424, 2130773425, 2130773426};
            attrGroup240 = new int[]{2130773427, 2130773428, 2130773429, 2130773430, 2130773431, 2130773432, 2130773433};
            attrGroup241 = new int[]{2130773434};
            attrGroup242 = new int[]{2130773435, 2130773436, 2130773437};
            // attrGroup243 is made only of 1684-prefixed ids, eight of them. 16843062 to 16843064
            // sit at indexes 2 to 4 here, while they open attrGroup117 and attrGroup367 at indexes
            // 0 to 2.
            attrGroup243 = new int[]{16843039, 16843040, 16843062, 16843063, 16843064, 16843068, 16843071, 16843072};
            attrGroup244 = new int[]{2130773438, 2130773439, 2130773440, 2130773441, 2130773442};
            attrGroup245 = new int[]{2130773443};
            attrGroup246 = new int[]{2130773444, 2130773445, 2130773446, 2130773447, 2130773448, 2130773449, 2130773450, 2130773451, 2130773452, 2130773453};
            attrGroup247 = new int[]{2130773454};
            attrGroup248 = new int[]{2130773455, 2130773456};
            attrGroup249 = new int[]{2130773457, 2130773458, 2130773459};
            attrGroup250 = new int[]{2130771979, 2130772057, 2130772058, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065};
            attrGroup251 = new int[]{2130771979, 2130772057, 2130772058, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065};
            attrGroup252 = new int[]{2130773460, 2130773461, 2130773462, 2130773463, 2130773464, 2130773465, 2130773466, 2130773467};
            attrGroup253 = new int[]{2130773468, 2130773469};
            attrGroup254 = new int[]{2130773470, 2130773471, 2130773472, 2130773473, 2130773474, 2130773475, 2130773476};
            attrGroup255 = new int[]{2130773477};
            attrGroup256 = new int[]{2130773478, 2130773479};
            // attrGroup257 pairs 16842948 and 16842993 with nine consecutive ids from 2130773480
            // to 2130773488, 11 entries, so index k for k from 2 to 10 holds 2130773478 + k.
            attrGroup257 = new int[]{16842948, 16842993, 2130773480, 2130773481, 2130773482, 2130773483, 2130773484, 2130773485, 2130773486, 2130773487, 2130773488};
            attrGroup258 = new int[]{2130773489, 2130773490, 2130773491, 2130773492, 2130773493, 2130773494, 2130773495, 2130773496, 2130773497};
            attrGroup259 = new int[]{2130773498, 2130773499, 2130773500, 2130773501, 2130773502, 2130773503};
            attrGroup260 = new int[]{2130773504, 2130773505, 2130773506, 2130773507, 2130773508, 2130773509, 2130773510, 2130773511};
            attrGroup261 = new int[]{2130773512, 2130773513, 2130773514, 2130773515, 2130773516};
            attrGroup262 = new int[]{2130773517, 2130773518, 2130773519, 2130773520, 2130773521};
            attrGroup263 = new int[]{2130773522, 2130773523, 2130773524, 2130773525, 2130773526, 2130773527};
            attrGroup264 = new int[]{2130773528, 2130773529, 2130773530, 2130773531, 2130773532};
            attrGroup265 = new int[]{2130773533, 2130773534, 2130773535, 2130773536, 2130773537, 2130773538, 2130773539, 2130773540};
            attrGroup266 = new int[]{2130773541, 2130773542, 2130773543, 2130773544, 2130773545, 2130773546, 2130773547, 2130773548, 2130773549, 2130773550};
            attrGroup267 = new int[]{2130773551, 2130773552};
            attrGroup268 = new int[]{2130773553, 2130773554, 2130773555, 2130773556};
            // attrGroup269 is one of four tables that begin with 16843037, together with
            // attrGroup135, attrGroup279 and attrGroup384. Here 13 consecutive ids follow it, so
            // the table has 14 entries.
            attrGroup269 = new int[]{16843037, 2130773557, 2130773558, 2130773559, 2130773560, 2130773561, 2130773562, 2130773563, 2130773564, 2130773565, 2130773566, 2130773567, 2130773568, 2130773569};
            attrGroup270 = new int[]{2130773570, 2130773571};
            attrGroup271 = new int[]{2130773572, 2130773573, 2130773574, 2130773575, 2130773576, 2130773577};
            attrGroup272 = new int[]{2130773578, 2130773579, 2130773580, 2130773581, 2130773582, 2130773583, 2130773584, 2130773585};
            attrGroup273 = new int[]{2130773586};
            attrGroup274 = new int[]{2130773587, 2130773588};
            attrGroup275 = new int[]{2130773589};
            attrGroup276 = new int[]{16842970, 16843039, 16843296, 16843364, 2130773590, 2130773591, 2130773592, 2130773593, 2130773594, 2130773595, 2130773596, 2130773597, 2130773598, 2130773599, 2130773600, 2130773601, 2130773602};
            attrGroup277 = new int[]{16843074, 16843075};
            // attrGroup278 has 24 entries. 2130772099 to 2130772106 are at indexes 0 to 7;
            // 2130772107 is skipped; 2130772108 to 2130772112 are at 8 to 12; 2130772113 to
            // 2130772115 are skipped; 2130772116 to 2130772123 are at 13 to 20; and 2130773603 to
            // 2130773605 are at 21 to 23.
            attrGroup278 = new int[]{2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130773603, 2130773604, 2130773605};
            attrGroup279 = new int[]{16843037, 2130773606, 2130773607, 2130773608, 2130773609, 2130773610, 2130773611, 2130773612};
            attrGroup280 = new int[]{2130773613, 2130773614, 2130773615, 2130773616, 2130773617, 2130773618, 2130773619, 2130773620, 2130773621, 2130773622};
            attrGroup281 = new int[]{2130773623, 2130773624, 2130773625, 2130773626, 2130773627, 2130773628, 2130773629, 2130773630, 2130773631, 2130773632};
            attrGroup282 = new int[]{2130773633};
            attrGroup283 = new int[]{2130773634, 2130773635, 2130773636, 2130773637, 2130773638, 2130773639, 2130773640, 2130773641, 2130773642, 2130773643, 2130773644, 2130773645, 2130773646, 2130773647, 2130773648};
            attrGroup284 = new int[]{2130773649, 2130773650, 2130773651, 2130773652, 2130773653, 2130773654, 2130773655, 2130773656};
            attrGroup285 = new int[]{2130773657};
            attrGroup286 = new int[]{2130773658};
            attrGroup287 = new int[]{2130773659, 2130773660, 2130773661, 2130773662};
            attrGroup288 = new int[]{2130773663};
            attrGroup289 = new int[]{2130773664};
            attrGroup290 = new int[]{2130773665};
            attrGroup291 = new int[]{2130773666, 2130773667};
            attrGroup292 = new int[]{2130773668, 2130773669, 2130773670, 2130773671};
            attrGroup293 = new int[]{2130773672, 2130773673, 2130773674};
            attrGroup294 = new int[]{2130773675, 2130773676};
            attrGroup295 = new int[]{2130773677, 2130773678, 2130773679};
            attrGroup296 = new int[]{2130773680, 2130773681};
            attrGroup297 = new int[]{2130773682};
            attrGroup298 = new int[]{2130773683, 2130773684, 2130773685, 2130773686};
            attrGroup299 = new int[]{2130773687, 2130773688, 2130773689, 2130773690};
            attrGroup300 = new int[]{2130773691, 2130773692, 2130773693};
            attrGroup301 = new int[]{2130773694};
            attrGroup302 = new int[]{2130773695, 2130773696, 2130773697, 2130773698, 2130773699, 2130773700, 2130773701, 2130773702, 2130773703, 2130773704, 2130773705};
            attrGroup303 = new int[]{2130773706};
            // attrGroup304 has 25 entries. It keeps 2130772099 to 2130772101 at indexes 0 to 2,
            // skips 2130772102 to 2130772104, and then runs 2130772105 to 2130772126 at 3 to 24.
            // Unlike attrGroup071 it includes 2130772115, at index 13.
            attrGroup304 = new int[]{2130772099, 2130772100, 2130772101, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125, 2130772126};
            attrGroup305 = new int[]{2130773707, 2130773708};
            // attrGroup306 ends with 2130772162, which also appears at index 27 of attrGroup005
            // and index 11 of attrGroup332; here it is index 4.
            attrGroup306 = new int[]{16842930, 16843126, 16843131, 16843362, 2130772162};
            attrGroup307 = new int[]{2130773709, 2130773710, 2130773711, 2130773712, 2130773713, 2130773714, 2130773715, 2130773716, 2130773717, 2130773718, 2130773719};
            attrGroup308 = new int[]{2130773720, 2130773721};
            attrGroup309 = new int[]{2130773722, 2130773723, 2130773724, 2130773725, 2130773726, 2130773727, 2130773728, 2130773729, 2130773730, 2130773731};
            attrGroup310 = new int[]{2130773732, 2130773733, 2130773734, 2130773735, 2130773736, 2130773737};
            attrGroup311 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            attrGroup312 = new int[]{16843161};
            attrGroup313 = new int[]{2130773738, 2130773739, 2130773740, 2130773741, 2130773742, 2130773743, 2130773744, 2130773745};
            attrGroup314 = new int[]{2130773746, 2130773747, 2130773748};
            attrGroup315 = new int[]{2130773749, 2130773750, 2130773751, 2130773752, 2130773753};
            attrGroup316 = new int[]{2130773754, 2130773755};
            // attrGroup317 is the longest table, 122 consecutive ids from 2130773756 to
            // 2130773877. Index i holds 2130773756 + i, and the last valid index is 121.
            attrGroup317 = new int[]{2130773756, 2130773757, 2130773758, 2130773759, 2130773760, 2130773761, 2130773762, 2130773763, 2130773764, 2130773765, 2130773766, 2130773767, 2130773768, 2130773769, 2130773770, 2130773771, 2130773772, 2130773773, 2130773774, 2130773775, 2130773776, 2130773777, 2130773778, 2130773779, 2130773780, 2130773781, 2130773782, 2130773783, 2130773784, 2130773785, 2130773786, 2130773787, 2130773788, 2130773789, 2130773790, 2130773791, 2130773792, 2130773793, 2130773794, 2130773795, 2130773796, 2130773797, 2130773798, 2130773799, 2130773800, 2130773801, 2130773802, 2130773803, 2130773804, 2130773805, 2130773806, 2130773807, 2130773808, 2130773809, 2130773810, 2130773811, 2130773812, 2130773813, 2130773814, 2130773815, 2130773816, 2130773817, 2130773818, 2130773819, 2130773820, 2130773821, 2130773822, 2130773823, 2130773824, 2130773825, 2130773826, 2130773827, 2130773828, 2130773829, 2130773830, 2130773831, 2130773832, 2130773833, 2130773834, 2130773835, 2130773836, 2130773837, 2130773838, 2130773839, 2130773840, 2130773841, 2130773842, 2130773843, 2130773844, 2130773845, 2130773846, 2130773847, 2130773848, 2130773849, 2130773850, 2130773851, 2130773852, 2130773853, 2130773854, 2130773855, 2130773856, 2130773857, 2130773858, 2130773859, 2130773860, 2130773861, 2130773862, 2130773863, 2130773864, 2130773865, 2130773866, 2130773867, 2130773868, 2130773869, 2130773870, 2130773871, 2130773872, 2130773873, 2130773874, 2130773875, 2130773876, 2130773877};
            attrGroup318 = new int[]{2130773878, 2130773879};
            // attrGroup319, attrGroup374 and attrGroup413 share the same three leading ids,
            // 16842976, 16843049 and 16843685. They differ only in their fourth entry, so indexes
            // 0 to 2 match across the three tables and index 3 does not.
            attrGroup319 = new int[]{16842976, 16843049, 16843685, 2130773880};
            attrGroup320 = new int[]{16842901, 16842904, 16842906, 16842964, 16843087, 16843088, 16843100, 16843101, 16843104, 2130773881, 2130773882, 2130773883, 2130773884, 2130773885, 2130773886, 2130773887, 2130773888, 2130773889, 2130773890, 2130773891, 2130773892};
            attrGroup321 = new int[]{2130773893, 2130773894};
            attrGroup322 = new int[]{2130773895, 2130773896};
            attrGroup323 = new int[]{2130773897, 2130773898, 2130773899, 2130773900, 2130773901, 2130773902, 2130773903, 2130773904};
            attrGroup324 = new int[]{16843044, 16843045, 16843074, 2130773905, 2130773906, 2130773907, 2130773908, 2130773909, 2130773910, 2130773911, 2130773912, 2130773913, 2130773914, 2130773915};
            attrGroup325 = new int[]{2130773916, 2130773917};
            attrGroup326 = new int[]{2130773918, 2130773919, 2130773920, 2130773921, 2130773922, 2130773923, 2130773924, 2130773925, 2130773926, 2130773927, 2130773928};
            // attrGroup327 has 11 1684-prefixed ids followed by 2130772266 and 2130772272 at
            // indexes 11 and 12, 13 entries. Those two ids are at indexes 1 and 7 of attrGroup029.
            attrGroup327 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 2130772266, 2130772272};
            attrGroup328 = new int[]{2130773929, 2130773930, 2130773931, 2130773932, 2130773933, 2130773934, 2130773935, 2130773936, 2130773937};
            attrGroup329 = new int[]{2130773938, 2130773939, 2130773940, 2130773941};
            attrGroup330 = new int[]{16842803};
            attrGroup331 = new int[]{2130773942};
            // attrGroup332 has 29 entries: two 1684-prefixed ids, then ten scattered ids also
            // found in attrGroup005, then 2130773943 to 2130773959 at indexes 12 to 28. For
            // example, 2130772162 is read at index 11.
            attrGroup332 = new int[]{16842927, 16843072, 2130772098, 2130772139, 2130772143, 2130772155, 2130772156, 2130772157, 2130772158, 2130772159, 2130772160, 2130772162, 2130773943, 2130773944, 2130773945, 2130773946, 2130773947, 2130773948, 2130773949, 2130773950, 2130773951, 2130773952, 2130773953, 2130773954, 2130773955, 2130773956, 2130773957, 2130773958, 2130773959};
            attrGroup333 = new int[]{2130773960};
            attrGroup334 = new int[]{16842964, 2130773961, 2130773962, 2130773963, 2130773964};
            attrGroup335 = new int[]{2130773965, 2130773966};
            attrGroup336 = new int[]{2130773967, 2130773968, 2130773969, 2130773970};
            attrGroup337 = new int[]{2130773971, 2130773972, 2130773973, 2130773974};
            attrGroup338 = new int[]{16842752, 16842970, 2130773975, 2130773976, 2130773977};
            attrGroup339 = new int[]{16842964, 2130773978, 2130773979};
            attrGroup340 = new int[]{16842960, 16842994, 16842995};
            attrGroup341 = new int[]{2130773980, 2130773981, 2130773982, 2130773983, 2130773984, 2130773985, 2130773986, 2130773987};
            attrGroup342 = new int[]{2130773988};
            attrGroup343 = new int[]{2130773989, 2130773990, 2130773991, 2130773992};
            // attrGroup344 is 2130773993, 2130773994, 2130773995. The last two form the whole of
            // attrGroup129, where they sit one position earlier.
            attrGroup344 = new int[]{2130773993, 2130773994, 2130773995};
            // attrGroup345 runs from 2130773996 to 2130774006, 11 entries, so its last id,
            // 2130774006, is index 10. The same id is index 11 of attrGroup106.
            attrGroup345 = new int[]{2130773996, 2130773997, 2130773998, 2130773999, 2130774000, 2130774001, 2130774002, 2130774003, 2130774004, 2130774005, 2130774006};
            attrGroup346 = new int[]{2130774007, 2130774008, 2130774009, 2130774010, 2130774011, 2130774012, 2130774013, 2130774014, 2130774015, 2130774016, 2130774017, 2130774018, 2130774019};
            attrGroup347 = new int[]{2130774020, 2130774021, 2130774022, 2130774023, 2130774024, 2130774025};
            attrGroup348 = new int[]{2130774026};
            attrGroup349 = new int[]{2130774027};
            attrGroup350 = new int[]{2130774028, 2130774029, 2130774030, 2130774031, 2130774032, 2130774033, 2130774034, 2130774035, 2130774036, 2130774037, 2130774038};
            attrGroup351 = new int[]{2130774039, 2130774040, 2130774041, 2130774042, 2130774043, 2130774044, 2130774045, 2130774046, 2130774047, 2130774048, 2130774049, 2130774050, 2130774051, 2130774052};
            attrGroup352 = new int[]{2130774053, 2130774054};
            attrGroup353 = new int[]{2130774055, 2130774056, 2130774057};
            // attrGroup354 is an unbroken run of 27 ids, 2130774058 to 2130774084, so index i
            // holds 2130774058 + i.
            attrGroup354 = new int[]{2130774058, 2130774059, 2130774060, 2130774061, 2130774062, 2130774063, 2130774064, 2130774065, 2130774066, 2130774067, 2130774068, 2130774069, 2130774070, 2130774071, 2130774072, 2130774073, 2130774074, 2130774075, 2130774076, 2130774077, 2130774078, 2130774079, 2130774080, 2130774081, 2130774082, 2130774083, 2130774084};
            attrGroup355 = new int[]{2130774085};
            attrGroup356 = new int[]{2130774086, 2130774087};
            attrGroup357 = new int[]{2130774088, 2130774089, 2130774090, 2130774091, 2130774092, 2130774093, 2130774094, 2130774095, 2130774096, 2130774097, 2130774098, 2130774099, 2130774100, 2130774101, 2130774102, 2130774103, 2130774104, 2130774105};
            attrGroup358 = new int[]{2130774106, 2130774107, 2130774108, 2130774109, 2130774110, 2130774111, 2130774112, 2130774113, 2130774114, 2130774115, 2130774116, 2130774117};
            attrGroup359 = new int[]{2130774118};
            // attrGroup360 repeats attrGroup019's seven ids in the same order, as its own separate
            // array.
            attrGroup360 = new int[]{16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907};
            attrGroup361 = new int[]{2130774119, 2130774120, 2130774121, 2130774122, 2130774123};
            attrGroup362 = new int[]{2130774124};
            attrGroup363 = new int[]{2130774125, 2130774126, 2130774127, 2130774128, 2130774129, 2130774130};
            attrGroup364 = new int[]{2130774131, 2130774132};
            attrGroup365 = new int[]{2130774133, 2130774134, 2130774135, 2130774136, 2130774137, 2130774138, 2130774139, 2130774140};
            attrGroup366 = new int[]{2130774141, 2130774142, 2130774143};
            attrGroup367 = new int[]{16843062, 16843063, 16843064, 2130774144, 2130774145, 2130774146, 2130774147, 2130774148, 2130774149, 2130774150};
            attrGroup368 = new int[]{2130774151, 2130774152, 2130774153, 2130774154, 2130774155, 2130774156, 2130774157};
            attrGroup369 = new int[]{16842901, 16842904, 16842906, 16842964, 16843087, 16843088, 16843100, 16843101, 16843104, 2130774158, 2130774159, 2130774160, 2130774161, 2130774162, 2130774163, 2130774164, 2130774165, 2130774166, 2130774167, 2130774168, 2130774169};
            attrGroup370 = new int[]{16842901, 16842903, 16842904, 2130774170, 2130774171, 2130774172, 2130774173, 2130774174};
            attrGroup371 = new int[]{2130774175, 2130774176, 2130774177, 2130774178, 2130774179, 2130774180, 2130774181, 2130774182, 2130774183, 2130774184, 2130774185, 2130774186, 2130774187, 2130774188, 2130774189, 2130774190, 2130774191, 2130774192, 2130774193};
            attrGroup372 = new int[]{2130774194, 2130774195};
            attrGroup373 = new int[]{2130774196, 2130774197, 2130774198, 2130774199, 2130774200, 2130774201, 2130774202};
            attrGroup374 = new int[]{16842976, 16843049, 16843685, 2130774203};
            attrGroup375 = new int[]{2130774204};
            attrGroup376 = new int[]{2130774205, 2130774206, 2130774207, 2130774208, 2130774209};
            attrGroup377 = new int[]{2130774210};
            attrGroup378 = new int[]{16843039, 16843040, 16843062, 16843063, 16843064, 16843068, 16843071, 16843072};
            attrGroup379 = new int[]{2130774211};
            attrGroup380 = new int[]{2130774212, 2130774213, 2130774214, 2130774215, 2130774216, 2130774217, 2130774218, 2130774219};
            attrGroup381 = new int[]{2130774220, 2130774221, 2130774222, 2130774223, 2130774224, 2130774225, 2130774226, 2130774227};
            attrGroup382 = new int[]{2130774228, 2130774229, 2130774230, 2130774231, 2130774232};
            attrGroup383 = new int[]{2130774233, 2130774234, 2130774235, 2130774236, 2130774237};
            attrGroup384 = new int[]{16843037, 2130774238, 2130774239, 2130774240, 2130774241, 2130774242, 2130774243, 2130774244, 2130774245, 2130774246, 2130774247, 2130774248, 2130774249};
            attrGroup385 = new int[]{16843074, 16843075};
            attrGroup386 = new int[]{2130774250, 2130774251, 2130774252, 2130774253, 2130774254, 2130774255, 2130774256, 2130774257, 2130774258, 2130774259, 2130774260, 2130774261, 2130774262};
            attrGroup387 = new int[]{2130774263, 2130774264};
            attrGroup388 = new int[]{2130774265, 2130774266};
            attrGroup389 = new int[]{2130774267, 2130774268};
            attrGroup390 = new int[]{2130774269, 2130774270, 2130774271, 2130774272, 2130774273, 2130774274, 2130774275, 2130774276, 2130774277};
            attrGroup391 = new int[]{2130774278, 2130774279, 2130774280, 2130774281, 2130774282, 2130774283, 2130774284, 2130774285, 2130774286};
            attrGroup392 = new int[]{2130774287, 2130774288, 2130774289, 2130774290, 2130774291, 2130774292, 2130774293, 2130774294, 2130774295, 2130774296};
            attrGroup393 = new int[]{2130774297, 2130774298, 2130774299};
            attrGroup394 = new int[]{2130774300, 2130774301, 2130774302, 2130774303};
            // attrGroup395, attrGroup400 and attrGroup445 share one shape: 16842948 and 16842964
            // at indexes 0 and 1, then seven consecutive 2130-prefixed ids at 2 to 8. Only those
            // trailing runs differ.
            attrGroup395 = new int[]{16842948, 16842964, 2130774304, 2130774305, 2130774306, 2130774307, 2130774308, 2130774309, 2130774310};
            attrGroup396 = new int[]{2130774311, 2130774312, 2130774313, 2130774314, 2130774315, 2130774316, 2130774317, 2130774318, 2130774319, 2130774320, 2130774321, 2130774322, 2130774323, 2130774324, 2130774325, 2130774326, 2130774327, 2130774328, 2130774329, 2130774330, 2130774331, 2130774332, 2130774333, 2130774334, 2130774335, 2130774336, 2130774337, 2130774338, 2130774339, 2130774340, 2130774341};
            attrGroup397 = new int[]{2130774342, 2130774343};
            attrGroup398 = new int[]{2130774344, 2130774345};
            attrGroup399 = new int[]{2130774346, 2130774347, 2130774348, 2130774349, 2130774350, 2130774351, 2130774352, 2130774353, 2130774354, 2130774355, 2130774356, 2130774357, 2130774358, 2130774359};
            attrGroup400 = new int[]{16842948, 16842964, 2130774360, 2130774361, 2130774362, 2130774363, 2130774364, 2130774365, 2130774366};
            attrGroup401 = new int[]{2130774367, 2130774368, 2130774369, 2130774370, 2130774371};
            attrGroup402 = new int[]{2130774372};
            attrGroup403 = new int[]{2130774373, 2130774374};
            attrGroup404 = new int[]{2130774375, 2130774376, 2130774377, 2130774378, 2130774379, 2130774380, 2130774381, 2130774382, 2130774383, 2130774384, 2130774385, 2130774386, 2130774387, 2130774388, 2130774389, 2130774390, 2130774391, 2130774392};
            attrGroup405 = new int[]{2130774393};
            attrGroup406 = new int[]{2130774394, 2130774395, 2130774396, 2130774397};
            attrGroup407 = new int[]{2130774398};
            attrGroup408 = new int[]{2130774399, 2130774400, 2130774401, 2130774402, 2130774403, 2130774404, 2130774405, 2130774406};
            attrGroup409 = new int[]{2130774407, 2130774408, 2130774409};
            attrGroup410 = new int[]{2130774410, 2130774411, 2130774412, 2130774413, 2130774414, 2130774415, 2130774416, 2130774417, 2130774418, 2130774419, 2130774420, 2130774421, 2130774422, 2130774423};
            attrGroup411 = new int[]{2130774424, 2130774425};
            attrGroup412 = new int[]{2130774426, 2130774427, 2130774428, 2130774429, 2130774430, 2130774431, 2130774432};
            attrGroup413 = new int[]{16842976, 16843049, 16843685, 2130774433};
            attrGroup414 = new int[]{2130774434, 2130774435};
            attrGroup415 = new int[]{2130774436, 2130774437, 2130774438, 2130774439, 2130774440, 2130774441};
            attrGroup416 = new int[]{2130774442, 2130774443, 2130774444, 2130774445, 2130774446};
            attrGroup417 = new int[]{16843039, 16843040, 16843062, 16843063, 16843064, 16843068, 16843071, 16843072};
            attrGroup418 = new int[]{2130774447, 2130774448, 2130774449, 2130774450, 2130774451, 2130774452, 2130774453, 2130774454};
            attrGroup419 = new int[]{2130774455};
            attrGroup420 = new int[]{2130774456, 2130774457, 2130774458, 2130774459, 2130774460};
            attrGroup421 = new int[]{16843074, 16843075};
            attrGroup422 = new int[]{2130774461, 2130774462, 2130774463, 2130774464, 2130774465, 2130774466, 2130774467, 2130774468, 2130774469, 2130774470, 2130774471, 2130774472, 2130774473};
            attrGroup423 = new int[]{2130774474, 2130774475, 2130774476, 2130774477, 2130774478};
            attrGroup424 = new int[]{2130774479, 2130774480};
            attrGroup425 = new int[]{2130774481, 2130774482};
            attrGroup426 = new int[]{2130774483, 2130774484, 2130774485, 2130774486, 2130774487};
            attrGroup427 = new int[]{2130774488, 2130774489, 2130774490, 2130774491, 2130774492, 2130774493, 2130774494, 2130774495};
            attrGroup428 = new int[]{16842803};
            attrGroup429 = new int[]{2130774496, 2130774497};
            attrGroup430 = new int[]{2130774498, 2130774499, 2130774500, 2130774501, 2130774502, 2130774503, 2130774504, 2130774505, 2130774506, 2130774507};
            attrGroup431 = new int[]{2130774508, 2130774509, 2130774510};
            attrGroup432 = new int[]{2130774511, 2130774512, 2130774513, 2130774514, 2130774515, 2130774516};
            attrGroup433 = new int[]{2130774517, 2130774518, 2130774519, 2130774520, 2130774521, 2130774522};
            attrGroup434 = new int[]{2130774523, 2130774524, 2130774525, 2130774526};
            attrGroup435 = new int[]{2130774527, 2130774528, 2130774529, 2130774530};
            attrGroup436 = new int[]{2130774531, 2130774532, 2130774533, 2130774534, 2130774535};
            attrGroup437 = new int[]{2130774536, 2130774537, 2130774538, 2130774539, 2130774540, 2130774541, 2130774542, 2130774543};
            attrGroup438 = new int[]{2130774544, 2130774545, 2130774546, 2130774547};
            attrGroup439 = new int[]{2130774548, 2130774549, 2130774550, 2130774551, 2130774552, 2130774553, 2130774554, 2130774555};
            // attrGroup440 is one run of 63 ids from 2130774556 to 2130774618. Index i holds
            // 2130774556 + i, and 62 is the last valid index.
            attrGroup440 = new int[]{2130774556, 2130774557, 2130774558, 2130774559, 2130774560, 2130774561, 2130774562, 2130774563, 2130774564, 2130774565, 2130774566, 2130774567, 2130774568, 2130774569, 2130774570, 2130774571, 2130774572, 2130774573, 2130774574, 2130774575, 2130774576, 2130774577, 2130774578, 2130774579, 2130774580, 2130774581, 2130774582, 2130774583, 2130774584, 2130774585, 2130774586, 2130774587, 2130774588, 2130774589, 2130774590, 2130774591, 2130774592, 2130774593, 2130774594, 2130774595, 2130774596, 2130774597, 2130774598, 2130774599, 2130774600, 2130774601, 2130774602, 2130774603, 2130774604, 2130774605, 2130774606, 2130774607, 2130774608, 2130774609, 2130774610, 2130774611, 2130774612, 2130774613, 2130774614, 2130774615, 2130774616, 2130774617, 2130774618};
            attrGroup441 = new int[]{2130774619, 2130774620, 2130774621, 2130774622, 2130774623, 2130774624, 2130774625, 2130774626, 2130774627, 2130774628};
            attrGroup442 = new int[]{2130774629, 2130774630};
            attrGroup443 = new int[]{2130774631};
            attrGroup444 = new int[]{2130774632, 2130774633, 2130774634, 2130774635, 2130774636, 2130774637, 2130774638, 2130774639, 2130774640, 2130774641, 2130774642, 2130774643, 2130774644, 2130774645, 2130774646, 2130774647, 2130774648, 2130774649, 2130774650, 2130774651};
            attrGroup445 = new int[]{16842948, 16842964, 2130774652, 2130774653, 2130774654, 2130774655, 2130774656, 2130774657, 2130774658};
            attrGroup446 = new int[]{2130774659, 2130774660, 2130774661, 2130774662, 2130774663, 2130774664, 2130774665, 2130774666};
            attrGroup447 = new int[]{2130774667};
            attrGroup448 = new int[]{2130774668, 2130774669, 2130774670, 2130774671, 2130774672, 2130774673, 2130774674, 2130774675, 2130774676, 2130774677, 2130774678, 2130774679, 2130774680, 2130774681, 2130774682, 2130774683};
            attrGroup449 = new int[]{2130774684, 2130774685};
            attrGroup450 = new int[]{2130774686, 2130774687, 2130774688, 2130774689};
            attrGroup451 = new int[]{2130774690, 2130774691, 2130774692, 2130774693, 2130774694, 2130774695};
            attrGroup452 = new int[]{2130774696, 2130774697, 2130774698, 2130774699, 2130774700, 2130774701, 2130774702, 2130774703};
            attrGroup453 = new int[]{2130774704, 2130774705, 2130774706, 2130774707, 2130774708, 2130774709, 2130774710, 2130774711, 2130774712, 2130774713, 2130774714};
            attrGroup454 = new int[]{2130774715, 2130774716, 2130774717, 2130774718, 2130774719};
            attrGroup455 = new int[]{2130774720, 2130774721, 2130774722, 2130774723, 2130774724};
            attrGroup456 = new int[]{2130774725, 2130774726, 2130774727, 2130774728, 2130774729, 2130774730};
            attrGroup457 = new int[]{2130774731};
            // attrGroup458 has eight entries: 16842964, then 2130771999 to 2130772002 at indexes 1
            // to 4, then three more ids. 2130772000 is at index 2 here and index 3 of
            // attrGroup483; 2130772001 is at index 3 both here and in attrGroup489.
            attrGroup458 = new int[]{16842964, 2130771999, 2130772000, 2130772001, 2130772002, 2130774732, 2130774733, 2130774734};
            attrGroup459 = new int[]{16842930, 2130774735};
            attrGroup460 = new int[]{2130774736, 2130774737, 2130774738, 2130774739, 2130774740, 2130774741, 2130774742};
            attrGroup461 = new int[]{2130774743};
            attrGroup462 = new int[]{2130774744};
            attrGroup463 = new int[]{2130774745, 2130774746, 2130774747};
            attrGroup464 = new int[]{16843039, 16843040, 16843062, 16843063, 16843064, 16843068, 16843071, 16843072};
            attrGroup465 = new int[]{2130774748, 2130774749, 2130774750, 2130774751, 2130774752, 2130774753, 2130774754};
            attrGroup466 = new int[]{2130774755};
            attrGroup467 = new int[]{2130774756, 2130774757, 2130774758, 2130774759, 2130774760, 2130774761, 2130774762};
            attrGroup468 = new int[]{2130774763, 2130774764, 2130774765, 2130774766, 2130774767, 2130774768, 2130774769, 2130774770, 2130774771, 2130774772, 2130774773};
            attrGroup469 = new int[]{2130774774, 2130774775, 2130774776, 2130774777, 2130774778, 2130774779, 2130774780};
            attrGroup470 = new int[]{2130774781, 2130774782, 2130774783, 2130774784, 2130774785, 2130774786, 2130774787, 2130774788, 2130774789, 2130774790, 2130774791, 2130774792, 2130774793, 2130774794};
            attrGroup471 = new int[]{2130774795};
            attrGroup472 = new int[]{16843074, 16843075};
            attrGroup473 = new int[]{2130774796};
            attrGroup474 = new int[]{2130774797, 2130774798, 2130774799, 2130774800, 2130774801, 2130774802, 2130774803, 2130774804};
            attrGroup475 = new int[]{2130774805, 2130774806, 2130774807, 2130774808, 2130774809};
            attrGroup476 = new int[]{2130774810, 2130774811, 2130774812};
            attrGroup477 = new int[]{2130774813, 2130774814, 2130774815, 2130774816, 2130774817};
            attrGroup478 = new int[]{2130774818, 2130774819, 2130774820, 2130774821};
            attrGroup479 = new int[]{2130774822, 2130774823};
            attrGroup480 = new int[]{2130774824, 2130774825, 2130774826, 2130774827, 2130774828, 2130774829, 2130774830, 2130774831};
            attrGroup481 = new int[]{2130774832, 2130774833, 2130774834, 2130774835, 2130774836};
            // attrGroup482 is the third one-element table holding 16842803, after attrGroup330 and
            // attrGroup428.
            attrGroup482 = new int[]{16842803};
            // attrGroup483 has 15 entries. 16842901, 16842904 and 16842964 are at indexes 0 to 2,
            // 2130772000 is at 3, and 2130774837 to 2130774847 are at 4 to 14.
            attrGroup483 = new int[]{16842901, 16842904, 16842964, 2130772000, 2130774837, 2130774838, 2130774839, 2130774840, 2130774841, 2130774842, 2130774843, 2130774844, 2130774845, 2130774846, 2130774847};
            attrGroup484 = new int[]{2130774848, 2130774849};
            attrGroup485 = new int[]{2130774850, 2130774851, 2130774852, 2130774853, 2130774854, 2130774855, 2130774856, 2130774857};
            attrGroup486 = new int[]{2130774858};
            attrGroup487 = new int[]{2130774859, 2130774860};
            attrGroup488 = new int[]{2130774861, 2130774862};
            // attrGroup489 has 16 entries. 16842901, 16842904 and 16843087 are at indexes 0 to 2,
            // 2130772001 is at 3, and 2130774863 to 2130774874 are at 4 to 15.
            attrGroup489 = new int[]{16842901, 16842904, 16843087, 2130772001, 2130774863, 2130774864, 2130774865, 2130774866, 2130774867, 2130774868, 2130774869, 2130774870, 2130774871, 2130774872, 2130774873, 2130774874};
            attrGroup490 = new int[]{2130774875};
            attrGroup491 = new int[]{2130774876, 2130774877, 2130774878, 2130774879, 2130774880, 2130774881, 2130774882, 2130774883, 2130774884, 2130774885, 2130774886, 2130774887, 2130774888, 2130774889, 2130774890, 2130774891, 2130774892, 2130774893, 2130774894, 2130774895, 2130774896, 2130774897, 2130774898, 2130774899, 2130774900, 2130774901, 2130774902, 2130774903, 2130774904, 2130774905, 2130774906};
            attrGroup492 = new int[]{2130774907};
            // This is the last statement of the static block. Java runs static initializers and
            // static field initializers in textual order, so the three alias fields below are
            // initialized only after every attrGroup field, including attrGroup493, already holds
            // its array.
            attrGroup493 = new int[]{2130774908, 2130774909, 2130774910, 2130774911, 2130774912, 2130774913, 2130774914, 2130774915, 2130774916, 2130774917, 2130774918};
        }

        // The names that TopArrowView, VoiceLineView and KGCircleAndPercentButton read: the groups
        // in styleable-name order (after Toolbar; the 11-attr last group; a one-attr group).
        public static final int[] TopArrowView = attrGroup333;
        /**
         * voiceLineView shares attrGroup493's array: 11 ids from 2130774908 to 2130774918. Index i
         * holds 2130774908 + i, so valid indexes run from 0 to 10 and index 10 gives 2130774918.
         */
        public static final int[] voiceLineView = attrGroup493;
        /**
         * circleAndPercentButton aliases attrGroup486, whose only element is 2130774858, so index
         * 0 is the one position a reader can use. Like the other two aliases, it depends on the
         * static block having run first.
         */
        public static final int[] circleAndPercentButton = attrGroup486;
    }
}
