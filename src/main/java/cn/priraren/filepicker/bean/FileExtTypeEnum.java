/*
 * Maps document extensions to numeric type codes; ofFileName takes the text after the last dot,
 * lowercases it, and returns the first constant listing that exact extension.
 */
package cn.priraren.filepicker.bean;

/**
 * 文档类型与扩展名，FM_TYPE_DOC 包含其余全部文档类型
 */
public enum FileExtTypeEnum {

    /**
     * Lists no extensions, so ofFileName never returns it; DocScannerUtil.getExts treats its code
     * 0 as "every type".
     */
    FM_TYPE_DOC(0),
    FM_TYPE_DOC_WORD(1, "doc", "docx"),
    FM_TYPE_DOC_EXCEL(2, "xls", "xlsx"),
    FM_TYPE_DOC_PDF(3, "pdf"),
    FM_TYPE_DOC_PPT(4, "ppt", "pptx");

    private final int fileType;

    private final String[] exts;

    FileExtTypeEnum(int fileType, String... exts) {
        this.fileType = fileType;
        this.exts = exts;
    }

    public int getFileType() {
        return fileType;
    }

    public String[] getExts() {
        return exts;
    }

    /**
     * 按扩展名找具体的文档类型，不是文档时为 null
     */
    public static FileExtTypeEnum ofFileName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        // A trailing dot leaves an empty extension that matches nothing; "a.DOCX" becomes "docx"
        // and maps to FM_TYPE_DOC_WORD.
        String ext = fileName.substring(dot + 1).toLowerCase();
        for (FileExtTypeEnum type : values()) {
            for (String e : type.exts) {
                if (e.equals(ext)) {
                    return type;
                }
            }
        }
        return null;
    }
}
