{"result":1,"data":{"merchantId":"merchant-1","merchantOrderId":"order-1","merchantOrderTime":"20261214153000","sign":"sign-1"}}
