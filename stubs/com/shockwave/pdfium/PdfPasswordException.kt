// Stand-in for pdfium's exception for a missing or wrong password.
package com.shockwave.pdfium

import java.io.IOException

class PdfPasswordException(message: String?) : IOException(message)
