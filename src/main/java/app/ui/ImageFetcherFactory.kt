/*
 * Coil decoder factory that hands every source to SvgDecoder, so each image loaded with it is
 * decoded as SVG.
 */
package app.ui

import coil.ImageLoader
import coil.decode.Decoder
import coil.decode.SvgDecoder
import coil.fetch.SourceResult
import coil.request.Options

class ImageFetcherFactory : Decoder.Factory {
    override fun create( result: SourceResult, options: Options, imageLoader: ImageLoader,): Decoder {
        return SvgDecoder( result.source,options, true, )
    }
}
