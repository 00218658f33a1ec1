// Stand-in for the native P2P downloader com.p2p.P2PClass (only its type is used).
package com.p2p

class P2PClass
