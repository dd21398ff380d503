package unnamed

import coil.intercept.Interceptor

// The image loader's interceptors, in the order a request runs through them (see executeChain).
class ImageLoaderCore(val interceptors: List<Interceptor>)
