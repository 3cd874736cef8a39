package com.selmetix.pos.helper

class TLVParser {

    fun parseTLV(input: String): List<TLV> {
        val tlvList = mutableListOf<TLV>()
        var remainingInput = input

        while (remainingInput.isNotEmpty()) {
            val tag = remainingInput.substring(0, 2) // Tag là 2 ký tự đầu tiên
            val length = remainingInput.substring(2, 5) // Length là 3 ký tự tiếp theo
            val valueLength = length.toInt() // Lấy độ dài của Value
            val value = remainingInput.substring(5, 5 + valueLength) // Value

            tlvList.add(TLV(tag, length, value)) // Tạo đối tượng TLV và thêm vào danh sách

            remainingInput = remainingInput.substring(5 + valueLength) // Cập nhật phần còn lại của chuỗi
        }

        return tlvList
    }

    fun generateTLV(tlvList: List<TLV>): String {
        val sb = StringBuilder()
        for (tlv in tlvList) {
            sb.append(tlv.tag)
            sb.append(tlv.length)
            sb.append(tlv.value)
        }
        return sb.toString()
    }

    fun add(tag: String, value: String): TLV {
        val length = value.length.toString().padStart(3, '0')
        return TLV(tag, length, value)
    }
}
