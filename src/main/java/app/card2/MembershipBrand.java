/*
 * Fixed catalogue of membership brands, each pairing a display title, a keyword string and a
 * drawable resource id with one shared barcode format. The constants are declared in themed
 * sections marked by banner comments. values() returns them in declaration order, so where an
 * entry sits here decides its place in any list built from values(). Every constant goes through
 * the single three-argument constructor, while the barcode format comes from a field initializer
 * and is the same for all of them. The enum holds no mutable state.
 */
package app.card2;

import com.gmail.ecogeo.mymembershipcard.free.R;
import com.google.zxing.BarcodeFormat;

public enum MembershipBrand {

    /**
     * First constant, ordinal 0, and the only one whose keyword is empty; every other entry
     * supplies a non-empty keyword.
     */
    GENERAL("일반카드", "",
            R.drawable.ic_credit_card_grey),

    //////////////////////// 『 통신사 멤버십 』 \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    T_MEMBERSHIP("T 멤버십",
            "에스케이텔레콤멤버십t멤버십 sktmembership",
            R.drawable.logo_t_membership),
    KT("KT 멤버십",
            "kt멤버십케이티 ktmembership",
            R.drawable.logo_kt),
    U_PLUS("U+ 멤버십",
            "엘지유플러스u플러스멤버십멤버스 lgu+lguplusmembership",
            R.drawable.logo_uplus),

    //////////////////////// 『 포인트 적립 』 \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    CJ_ONE("CJ ONE",
            "씨제이원 cjone",
            R.drawable.logo_cj_one),
    /**
     * The Latin run of this keyword and of the next entry spells the name both with and without
     * its punctuation mark.
     */
    GS_N_POINT("GS&POINT",
            "지에스앤포인트 gs&pointgspoint",
            R.drawable.logo_gs_n_point),
    L_POINT("L.POINT",
            "엘포인트l포인트 l.pointlpoint",
            R.drawable.logo_l_point),
    HAPPY_POINT("해피포인트",
            "해피포인트 happypoint",
            R.drawable.logo_happy_point),
    OH_POINT("오포인트",
            "오포인트 ohpoint",
            R.drawable.logo_oh_point),
    SHINSEGAE("신세계 포인트",
            "신세계포인트 shinsegaepoint",
            R.drawable.logo_shinsegae),
    OK_CASHBAG("OK 캐쉬백",
            "오케이캐쉬백캐시백 okcashbag",
            R.drawable.logo_ok_cashbag),
    KAKAO("카카오",
            "카카오페이 kakaopay",
            R.drawable.logo_kakao),
    NH_MEMBERS("NH멤버스",
            "농협nh멤버스 nhmembers",
            R.drawable.logo_nh_members),

    //////////////////////// 『 편의점 & 카페, 베이커리, 패스트푸드 』 \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    GS25("GS25",
            "지에스25편의점 gs25",
            R.drawable.logo_gs25),
    CU("CU 멤버십",
            "씨유편의점 cumembership",
            R.drawable.logo_cu),
    SEVEN_ELEVEN("세븐일레븐",
            "세븐일레븐7편의점 seveneleven",
            R.drawable.logo_7_eleven),

    /**
     * This entry and the next six all end their Korean run with the same shared word, so that word
     * appears in seven keywords at once.
     */
    STARBUCKS("스타벅스",
            "스타벅스커피카페 starbuckscoffee",
            R.drawable.logo_starbucks),
    HOLLYS_COFFEE("할리스 커피",
            "할리스커피카페 hollyscoffee",
            R.drawable.logo_hollys_coffee),
    EDIYA_COFFEE("이디야 커피",
            "이디야커피카페 ediyacoffee",
            R.drawable.logo_ediya_coffee),
    COFFEE_BEAN("커피빈",
            "커피빈커피카페 coffeebean",
            R.drawable.logo_coffee_bean),
    TOM_N_TOMS("탐앤탐스",
            "탐앤탐스커피카페 tomntomscoffee",
            R.drawable.logo_tom_n_toms),
    CAFFE_BENE("카페베네",
            "카페베네커피카페 caffebenecoffee",
            R.drawable.logo_caffe_bene),
    ANGELINUS("엔젤리너스",
            "엔젤리너스커피카페 angelinuscoffee",
            R.drawable.logo_angelinus),

    //////////////////////// 『 화장품, 건강식품 』 \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    AMORE("아모레",
            "아모레화장품 amore",
            R.drawable.logo_amore),
    /**
     * Unlike every other keyword, this one has uppercase Latin letters inside its Korean run; its
     * Latin run after the space is lowercase as usual.
     */
    LG_CARE("LG 생활건강",
            "엘지생활건강LG생활건강화장품 lgcare",
            R.drawable.logo_lgcare),

    /**
     * Every keyword in this section, from the first entry through the last, contains the same
     * shared Korean word, so it appears in all ten keywords of the section.
     */
    INNIS_FREE("이니스프리",
            "이니스프리화장품 innisfree",
            R.drawable.logo_innisfree),
    ITS_SKIN("잇츠스킨",
            "잇츠스킨이츠화장품 itsskin",
            R.drawable.logo_its_skin),
    TONY_MOLY("토니모리",
            "토니모리화장품 tonymoly",
            R.drawable.logo_tonymoly),
    MISSHA("미샤",
            "미샤화장품 missha",
            R.drawable.logo_missha),
    THE_FACE_SHOP("더페이스샵",
            "더페이스샵화장품 thefaceshop",
            R.drawable.logo_the_face_shop),
    ETUDE_HOUSE("에뛰드하우스",
            "에뛰드하우스화장품 etudehouse",
            R.drawable.logo_etude_house),
    THE_BODY_SHOP("더바디샵",
            "더바디샵화장품 thebodyshop",
            R.drawable.logo_the_body_shop),
    NATURE_REPUBLIC("네이처리퍼블릭",
            "네이처리퍼블릭화장품 naturerepublic",
            R.drawable.logo_nature_republic),

    //////////////////////// 『 대형마트 』 \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    EMART("이마트",
            "이마트 emart",
            R.drawable.logo_emart),
    HOMEPLUS("홈플러스",
            "홈플러스마트 homeplus",
            R.drawable.logo_homeplus),
    HANARO_MART("하나로마트",
            "농협하나로마트 nonghyuphanaromart",
            R.drawable.logo_hanaro_mart),

    //////////////////////// 『 백화점, 아울렛, 쇼핑몰 』 \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    AK_MEMBERS("AK멤버스",
            "ak멤버스애경백화점 akmembers",
            R.drawable.logo_ak_members),
    COEX_MALL("코엑스몰",
            "코엑스몰 coexmall",
            R.drawable.logo_coex_mall),
    DCUBE_CITY("디큐브시티",
            "디큐브시티 d3dcubecity",
            R.drawable.logo_dcube_city),
    GALLERIA("갤러리아",
            "갤러리아백화점 galleria",
            R.drawable.logo_galleria),
    NEWCORE_OUTLET("뉴코아아울렛",
            "뉴코아아울렛아웃렛 newcoreoutlet",
            R.drawable.logo_newcore_outlet),
    THE_HYUNDAI("현대백화점",
            "현대백화점 thehyundai",
            R.drawable.logo_the_hyundai),
    LOTTE_MART_MCOUPON("롯데마트 M쿠폰",
            "롯데마트 lotte",
            R.drawable.logo_lottemart_mcoupon),
    ELAND_CLUB("이랜드클럽",
            "이랜드클럽 elandclub",
            R.drawable.logo_eland),
    W_MALL("W몰",
            "w몰 wmall",
            R.drawable.logo_w_mall),
    MARIO_OUTLET("마리오아울렛",
            "마리오아울렛보너스 mariooutlet",
            R.drawable.logo_mario_outlet),

    //////////////////////// 『 영화관 』 \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    CGV("CGV",
            "씨지브이영화극장 cgv",
            R.drawable.logo_cgv),
    MEGABOX("메가박스",
            "메가박스영화극장 megabox",
            R.drawable.logo_megabox),

    //////////////////////// 『 패스트푸드 』 \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    ELAND_EAT("이랜드잇",
            "이랜드잇 elandeat",
            R.drawable.logo_eland_eat),
    BURGER_KING("버거킹",
            "버거킹햄버거 burgerking",
            R.drawable.logo_burger_king),
    KTF("KFC",
            "케이에프씨치킨 kfc",
            R.drawable.logo_kfc),
    SMOOTHIE_KING("스무디킹",
            "스무디킹 smoothieking",
            R.drawable.logo_smoothie_king),

    //////////////////////// 『 주유소 』 \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    ENCLEAN("엔크린",
            "엔크린주유소 enclean",
            R.drawable.logo_enclean),
    OIL_BANK("현대오일뱅크",
            "현대오일뱅크주유소 oilbank",
            R.drawable.logo_oil_bank),
    S_OIL("에스오일",
            "에스오일s오일주유소 soil",
            R.drawable.logo_s_oil),

    //////////////////////// 『 서점 』 \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    KYOBO_BOOKS("교보문고",
            "교보문고서점책도서 kyobobook",
            R.drawable.logo_kyobo_books),
    YP_BOOKS("영풍문고",
            "영풍문고서점책도서 ypyoungpoongbook",
            R.drawable.logo_yp_books),
    ALADIN("알라딘",
            "알라딘문고서점책도서 aladinbook",
            R.drawable.logo_aladin),
    BANDI_LUNIS("반디앤루니스",
            "반디앤루니스책도서 bandilunisbook",
            R.drawable.logo_bandi_lunis),

    //////////////////////// 『 항공, 철도 』 \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    KOREAN_AIR("대한항공",
            "대한항공 koreanair",
            R.drawable.logo_korean_air),
    ASIANA_AIR("아시아나항공",
            "아시아나항공 asianaair",
            R.drawable.logo_asiana_air),
    JEJU_AIR("제주항공",
            "제주항공 jejuair",
            R.drawable.logo_jeju_air),
    KORAIL("코레일",
            "코레일한국철도공사 korail",
            R.drawable.logo_korail),

    //////////////////////// 『 자동차 』 \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    BLUE_MEMBERS("블루멤버스",
            "현대자동차블루멤버스 hyundaibluemembers",
            R.drawable.logo_blue_members),
    RED_MEMBERS("레드멤버스",
            "기아자동차레드멤버스 kiaredmembers",
            R.drawable.logo_red_members),

    //////////////////////// 『 전자기기 』 \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    HI_MART("하이마트",
            "하이마트 himart",
            R.drawable.logo_hi_mart),
    ET_LAND("전자랜드",
            "전자랜드 etland",
            R.drawable.logo_et_land),
    LG_BESTSHOP("LG전자 베스트샵",
            "엘지전자베스트샵lg베스트샵 lgbestshop",
            R.drawable.logo_lg_bestshop),
    SAMSUNG_PLAZA("삼성 디지털프라자",
            "삼성전자삼성디지털프라자 samsungdigitalplaza",
            R.drawable.logo_samsung_plaza),

    //////////////////////// 『 가구, 생활용품 』 \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    IKEA("이케아",
            "이케아 ikea",
            R.drawable.logo_ikea),

    //////////////////////// 『 패션 』 \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    LF_MEMBERS("LF멤버스",
            "엘에프멤버스lf멤버스 lfmembers",
            R.drawable.logo_lf_members),
    BONJUK("본죽",
            "본죽 bonjuk",
            R.drawable.logo_bonjuk),

    //////////////////////// 『 잡화 』 \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    ABC_MART("ABC마트",
            "에이비씨마트 abcmart",
            R.drawable.logo_abc_mart),
    DAISO("다이소",
            "다이소멤버십 daiso",
            R.drawable.logo_daiso),

    //////////////////////// 『 현금영수증 』 \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    CASH_RECEIPT("현금영수증",
            "현금영수증 cashreceipt",
            R.drawable.logo_cash_receipt),

    /**
     * The lone semicolon closes the constant list, so a brand added at the end needs only a
     * trailing comma after the last entry. Inserting one mid-list shifts the ordinal of every
     * later constant.
     */
    ;

    /**
     * Text shown for the brand; it is non-empty in every entry above, unlike keyword.
     */
    public final String title; // 브랜드명
    /**
     * In most entries this is Korean spellings run together, one space, then lowercase Latin
     * spellings run together. Several alternate names of a brand are concatenated without
     * separators rather than kept as a list, and characters such as '+', '&' and '.' are kept as
     * written.
     */
    public final String keyword;
    /**
     * Android drawable resource id from the generated R class. Such ids are assigned at build
     * time, so the constant's name, not this number, identifies a brand from one build to the
     * next.
     */
    public final int iconRes; // 브랜드 아이콘
    /**
     * Set by a field initializer rather than in the constructor, so every brand gets CODE_128. A
     * per-brand format would need a constructor parameter.
     */
    public final BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;

    /**
     * Sole constructor. Java runs the barcodeFormat initializer before this body, and enum
     * constructors are implicitly private, so the constants above are the only instances that can
     * exist.
     */
    MembershipBrand(String title, String keyword, int iconRes) {
        this.title = title;
        this.keyword = keyword;
        this.iconRes = iconRes;
    }
}
